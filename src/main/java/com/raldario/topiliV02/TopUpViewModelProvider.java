package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.topUp.TopUpService;
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.TopUpViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;
import o.a.a.k0.i_2;

/**
 * Builds TopUpViewModel from the TopUpService binding. It receives i_2, so it is registered
 * through the o.a.a.k0.n_2 form.
 */
final class TopUpViewModelProvider extends m_2<TopUpViewModel> implements l_2<i_2<? extends Object>, TopUpViewModel> {

    public static final TopUpViewModelProvider INSTANCE = new TopUpViewModelProvider();

    TopUpViewModelProvider() {
        super(1);
    }

    public final TopUpViewModel l(i_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new TopUpViewModel((TopUpService) receiver.c().b(h0.b(new TopUpProviderServiceKey()), null));
    }
}
