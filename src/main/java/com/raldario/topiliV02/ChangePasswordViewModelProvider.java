package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.MainService;
import com.raldario.topiliV02.ui.changePassword.ChangePasswordViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;
import o.a.a.k0.i_2;

/**
 * Builds ChangePasswordViewModel from the same MainService binding that MainViewModelProvider
 * uses. It receives i_2, so it uses the o.a.a.k0.n_2 form.
 */
final class ChangePasswordViewModelProvider extends m_2<ChangePasswordViewModel> implements l_2<i_2<? extends Object>, ChangePasswordViewModel> {

    public static final ChangePasswordViewModelProvider INSTANCE = new ChangePasswordViewModelProvider();

    ChangePasswordViewModelProvider() {
        super(1);
    }

    public final ChangePasswordViewModel l(i_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new ChangePasswordViewModel((MainService) receiver.c().b(h0.b(new ChangePasswordMainServiceKey()), null));
    }
}
