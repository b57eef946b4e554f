package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucher.VoucherService;
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.VoucherViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;
import o.a.a.k0.i_2;

/**
 * Builds VoucherViewModel from the VoucherService binding, which PaymentProvider supplies. It
 * receives i_2, so it uses the o.a.a.k0.n_2 form.
 */
final class VoucherViewModelProvider extends m_2<VoucherViewModel> implements l_2<i_2<? extends Object>, VoucherViewModel> {

    public static final VoucherViewModelProvider INSTANCE = new VoucherViewModelProvider();

    VoucherViewModelProvider() {
        super(1);
    }

    public final VoucherViewModel l(i_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new VoucherViewModel((VoucherService) receiver.c().b(h0.b(new VoucherProviderServiceKey()), null));
    }
}
