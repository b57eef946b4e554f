package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.repository.register.implementation.RegisterRepositoryImpl;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds RegisterRepositoryImpl from ApiClient's service and the SessionManager and Context
 * bindings, in that argument order.
 */
final class AccountProvider extends m_2<RegisterRepositoryImpl> implements l_2<o.a.a.k0.l_2<? extends Object>, RegisterRepositoryImpl> {

    public static final AccountProvider INSTANCE = new AccountProvider();

    AccountProvider() {
        super(1);
    }

    public final RegisterRepositoryImpl l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new RegisterRepositoryImpl(ApiClient.INSTANCE.getTopiliService(), (SessionManager) receiver.c().b(h0.b(new AccountSessionKey()), null), (Context) receiver.c().b(h0.b(new AccountContextKey()), null));
    }
}
