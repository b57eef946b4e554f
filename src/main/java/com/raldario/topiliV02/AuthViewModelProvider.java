package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.auth.AuthRepository;
import com.raldario.topiliV02.ui.auth.AuthViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;
import o.a.a.k0.i_2;

/**
 * Builds AuthViewModel from the AuthRepository binding. It receives i_2, so it is registered
 * through the o.a.a.k0.n_2 form.
 */
final class AuthViewModelProvider extends m_2<AuthViewModel> implements l_2<i_2<? extends Object>, AuthViewModel> {

    public static final AuthViewModelProvider INSTANCE = new AuthViewModelProvider();

    AuthViewModelProvider() {
        super(1);
    }

    public final AuthViewModel l(i_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new AuthViewModel((AuthRepository) receiver.c().b(h0.b(new AuthViewModelRepositoryKey()), null));
    }
}
