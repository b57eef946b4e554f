/*
 * Creates a VoucherViewModel per lookup, each using the VoucherRepositoryImpl that the payment
 * Singleton keeps under VoucherService.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucher.VoucherService;
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.VoucherViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgBindingKodein;

/**
 * Builds VoucherViewModel from the VoucherService binding, which PaymentProvider supplies. It
 * receives NoArgBindingKodein, so it uses the Provider form.
 */
final class VoucherViewModelProvider extends Lambda<VoucherViewModel> implements Function1<NoArgBindingKodein<? extends Object>, VoucherViewModel> {

    /**
     * Stateless instance for the Provider binding in configure.
     */
    public static final VoucherViewModelProvider INSTANCE = new VoucherViewModelProvider();

    VoucherViewModelProvider() {
        super(1);
    }

    public final VoucherViewModel invoke(NoArgBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // VoucherProviderServiceKey and VoucherServiceKey yield the same VoucherService token, so
        // this lookup reaches PaymentProvider's repository.
        return new VoucherViewModel((VoucherService) receiver.getDkodein().Instance(TypesKt.TT(new VoucherProviderServiceKey()), null));
    }
}
