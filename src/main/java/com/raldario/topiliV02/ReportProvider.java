package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.repository.complain.implementation.ComplainRepositoryImpl;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds ComplainRepositoryImpl from ApiClient's service, the category DAO, and the SessionManager
 * and Context bindings. ComplainViewModelProvider resolves this binding as ComplainService.
 */
final class ReportProvider extends m_2<ComplainRepositoryImpl> implements l_2<o.a.a.k0.l_2<? extends Object>, ComplainRepositoryImpl> {

    public static final ReportProvider INSTANCE = new ReportProvider();

    ReportProvider() {
        super(1);
    }

    public final ComplainRepositoryImpl l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new ComplainRepositoryImpl(ApiClient.INSTANCE.getTopiliService(), ((AppDatabase) receiver.c().b(h0.b(new ReportDatabaseKey()), null)).getCategoryDao(), (SessionManager) receiver.c().b(h0.b(new ReportSessionKey()), null), (Context) receiver.c().b(h0.b(new ReportContextKey()), null));
    }
}
