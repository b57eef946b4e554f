package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.soldVoucher.SoldVoucherService;
import com.raldario.topiliV02.ui.main.topUpVoucher.sold.SoldViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;
import o.a.a.k0.i_2;

/**
 * Builds SoldViewModel from the SoldVoucherService binding, which HistoryProvider supplies. It
 * receives i_2, so it uses the o.a.a.k0.n_2 form.
 */
final class SoldViewModelProvider extends m_2<SoldViewModel> implements l_2<i_2<? extends Object>, SoldViewModel> {

    public static final SoldViewModelProvider INSTANCE = new SoldViewModelProvider();

    SoldViewModelProvider() {
        super(1);
    }

    public final SoldViewModel l(i_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new SoldViewModel((SoldVoucherService) receiver.c().b(h0.b(new SoldProviderServiceKey()), null));
    }
}
