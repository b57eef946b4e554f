/*
 * Creates a VendorCreateViewModel per lookup. All of them share the RegisterRepositoryImpl that
 * AccountProvider created for the VendorService Singleton.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.vendor.VendorService;
import com.raldario.topiliV02.ui.main.vendorCreate.VendorCreateViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgBindingKodein;

/**
 * Builds VendorCreateViewModel from the VendorService binding that AccountProvider supplies. It
 * receives NoArgBindingKodein, so it uses the Provider form.
 */
final class VendorCreateViewModelProvider extends Lambda<VendorCreateViewModel> implements Function1<NoArgBindingKodein<? extends Object>, VendorCreateViewModel> {

    /**
     * Stateless instance for the Provider binding in configure.
     */
    public static final VendorCreateViewModelProvider INSTANCE = new VendorCreateViewModelProvider();

    VendorCreateViewModelProvider() {
        super(1);
    }

    public final VendorCreateViewModel invoke(NoArgBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // VendorServiceProviderKey carries the same VendorService token as VendorServiceKey, the
        // bound type of the account binding, so the lookup resolves to that binding.
        return new VendorCreateViewModel((VendorService) receiver.getDkodein().Instance(TypesKt.TT(new VendorServiceProviderKey()), null));
    }
}
