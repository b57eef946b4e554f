package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.repository.voucher.implementation.VoucherRepositoryImpl;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds VoucherRepositoryImpl from ApiClient's service and the SessionManager and Context
 * bindings. The constructor takes them in the order service, session, context.
 */
final class PaymentProvider extends m_2<VoucherRepositoryImpl> implements l_2<o.a.a.k0.l_2<? extends Object>, VoucherRepositoryImpl> {

    public static final PaymentProvider INSTANCE = new PaymentProvider();

    PaymentProvider() {
        super(1);
    }

    public final VoucherRepositoryImpl l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        Context context = (Context) receiver.c().b(h0.b(new ContextKeyC()), null);
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        SessionManager sessionManager = (SessionManager) receiver.c().b(h0.b(new PaymentSessionKey()), null);
        return new VoucherRepositoryImpl(topiliService, sessionManager, context);
    }
}
