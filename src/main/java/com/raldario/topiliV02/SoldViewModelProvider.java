/*
 * Creates a SoldViewModel on each lookup. Each one holds the SoldVoucherService object kept by the
 * sold-repository Singleton.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.soldVoucher.SoldVoucherService;
import com.raldario.topiliV02.ui.main.topUpVoucher.sold.SoldViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgBindingKodein;

/**
 * Builds SoldViewModel from the SoldVoucherService binding, which SoldRepositoryProvider supplies. It
 * receives NoArgBindingKodein, so it uses the Provider form.
 */
final class SoldViewModelProvider extends Lambda<SoldViewModel> implements Function1<NoArgBindingKodein<? extends Object>, SoldViewModel> {

    /**
     * Shared stateless instance for the Provider binding in configure.
     */
    public static final SoldViewModelProvider INSTANCE = new SoldViewModelProvider();

    SoldViewModelProvider() {
        super(1);
    }

    public final SoldViewModel invoke(NoArgBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // SoldProviderServiceKey gives the SoldVoucherService token, the same one
        // SoldVoucherServiceKey binds, so the lookup returns the SoldRepositoryImpl created for
        // that binding.
        return new SoldViewModel((SoldVoucherService) receiver.getDkodein().Instance(TypesKt.TT(new SoldProviderServiceKey()), null));
    }
}
