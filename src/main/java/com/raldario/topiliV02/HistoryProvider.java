package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.ProductManager;
import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.ProductDao;
import com.raldario.topiliV02.repository.sold.impl.SoldRepositoryImpl;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds SoldRepositoryImpl from the Context, AppDatabase, ProductManager and SessionManager
 * bindings plus ApiClient's service. Context is looked up first but passed last.
 */
final class HistoryProvider extends m_2<SoldRepositoryImpl> implements l_2<o.a.a.k0.l_2<? extends Object>, SoldRepositoryImpl> {

    public static final HistoryProvider INSTANCE = new HistoryProvider();

    HistoryProvider() {
        super(1);
    }

    public final SoldRepositoryImpl l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        Context context = (Context) receiver.c().b(h0.b(new ContextKeyD()), null);
        ProductDao settingsDao = ((AppDatabase) receiver.c().b(h0.b(new AppDatabaseKeyD()), null)).getSettingsDao();
        ProductManager productManager = (ProductManager) receiver.c().b(h0.b(new HistoryProductKey()), null);
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        SessionManager sessionManager = (SessionManager) receiver.c().b(h0.b(new HistorySessionKey()), null);
        return new SoldRepositoryImpl(topiliService, settingsDao, productManager, sessionManager, context);
    }
}
