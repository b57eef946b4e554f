package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.ProductManager;
import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.ProductDao;
import com.raldario.topiliV02.repository.history.HistoryRepositoryImpl;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds HistoryRepositoryImpl from the Context, SessionManager, AppDatabase and ProductManager
 * bindings plus ApiClient's service. Removing any of those bindings breaks it.
 */
final class WalletProvider extends m_2<HistoryRepositoryImpl> implements l_2<o.a.a.k0.l_2<? extends Object>, HistoryRepositoryImpl> {

    public static final WalletProvider INSTANCE = new WalletProvider();

    WalletProvider() {
        super(1);
    }

    public final HistoryRepositoryImpl l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        Context context = (Context) receiver.c().b(h0.b(new ContextKeyB()), null);
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        SessionManager sessionManager = (SessionManager) receiver.c().b(h0.b(new WalletSessionKey()), null);
        ProductDao settingsDao = ((AppDatabase) receiver.c().b(h0.b(new WalletDatabaseKey()), null)).getSettingsDao();
        ProductManager productManager = (ProductManager) receiver.c().b(h0.b(new WalletProductKey()), null);
        // Constructor order differs from lookup order: sessionManager is passed last, after
        // productManager.
        return new HistoryRepositoryImpl(context, topiliService, settingsDao, productManager, sessionManager);
    }
}
