package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.MainService;
import com.raldario.topiliV02.ui.main.MainViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;
import o.a.a.k0.i_2;

/**
 * Builds MainViewModel from the MainService binding that HomeProvider supplies. It receives i_2,
 * hence the o.a.a.k0.n_2 form.
 */
final class MainViewModelProvider  extends m_2<MainViewModel> implements l_2<i_2<? extends Object>, MainViewModel> {

    public static final MainViewModelProvider INSTANCE = new MainViewModelProvider();

    MainViewModelProvider() {
        super(1);
    }

    public final MainViewModel l(i_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new MainViewModel((MainService) receiver.c().b(h0.b(new MainServiceProviderKey()), null));
    }
}
