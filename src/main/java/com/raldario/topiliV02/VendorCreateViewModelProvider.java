package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.vendor.VendorService;
import com.raldario.topiliV02.ui.main.vendorCreate.VendorCreateViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;
import o.a.a.k0.i_2;

/**
 * Builds VendorCreateViewModel from the VendorService binding that AccountProvider supplies. It
 * receives i_2, so it uses the o.a.a.k0.n_2 form.
 */
final class VendorCreateViewModelProvider extends m_2<VendorCreateViewModel> implements l_2<i_2<? extends Object>, VendorCreateViewModel> {

    public static final VendorCreateViewModelProvider INSTANCE = new VendorCreateViewModelProvider();

    VendorCreateViewModelProvider() {
        super(1);
    }

    public final VendorCreateViewModel l(i_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new VendorCreateViewModel((VendorService) receiver.c().b(h0.b(new VendorServiceProviderKey()), null));
    }
}
