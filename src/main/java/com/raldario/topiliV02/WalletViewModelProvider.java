package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.repository.topUp.implementation.TopUpRepositoryImpl;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds TopUpRepositoryImpl from ApiClient's topili service plus the SessionManager and Context
 * bindings. Arguments go in the order service, session, context.
 */
final class WalletViewModelProvider extends m_2<TopUpRepositoryImpl> implements l_2<o.a.a.k0.l_2<? extends Object>, TopUpRepositoryImpl> {

    public static final WalletViewModelProvider INSTANCE = new WalletViewModelProvider();

    WalletViewModelProvider() {
        super(1);
    }

    public final TopUpRepositoryImpl l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new TopUpRepositoryImpl(ApiClient.INSTANCE.getTopiliService(), (SessionManager) receiver.c().b(h0.b(new WalletViewModelSessionKey()), null), (Context) receiver.c().b(h0.b(new WalletViewModelContextKey()), null));
    }
}
