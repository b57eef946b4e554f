package com.raldario.topiliV02;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldario.topiliV02.state.ItemsHolder;
import com.raldario.topiliV02.state.ProductManager;
import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.ProductDao;
import com.raldario.topiliV02.persistence.TransactionDao;
import com.raldario.topiliV02.data.remote.MainRepositoryImpl;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;
import o.a.a.k0.i_2;

/**
 * Builds MainRepositoryImpl from seven container lookups plus ApiClient's service. It receives
 * i_2, unlike the repository providers that take o.a.a.k0.l_2, so it is registered through the
 * o.a.a.k0.n_2 form.
 */
final class HomeProvider extends m_2<MainRepositoryImpl> implements l_2<i_2<? extends Object>, MainRepositoryImpl> {

    public static final HomeProvider INSTANCE = new HomeProvider();

    HomeProvider() {
        super(1);
    }

    public final MainRepositoryImpl l(i_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        Context context = (Context) receiver.c().b(h0.b(new HomeContextKey()), null);
        ProductDao settingsDao = ((AppDatabase) receiver.c().b(h0.b(new AppDatabaseKeyC()), null)).getSettingsDao();
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        SessionManager sessionManager = (SessionManager) receiver.c().b(h0.b(new HomeSessionKey()), null);
        ProductManager productManager = (ProductManager) receiver.c().b(h0.b(new HomeProductKey()), null);
        ItemsHolder itemsHolder = (ItemsHolder) receiver.c().b(h0.b(new HomeItemsKey()), null);
        TransactionDao transactionDao = ((AppDatabase) receiver.c().b(h0.b(new HomeDatabaseKey()), null)).getTransactionDao();
        // Uses the same file name and mode 0 as SettingsProvider and PreferencesProvider, so all
        // three share one preferences file.
        SharedPreferences sharedPreferences = ((Context) receiver.c().b(h0.b(new HomeContextKeyB()), null)).getSharedPreferences("topili_shared_preferences", 0);
        l.f0.d.l_2.e(sharedPreferences, "instance<Context>().getS\u2026PRIVATE\n                )");
        // Arguments are passed in constructor order, not lookup order; context comes last here.
        return new MainRepositoryImpl(topiliService,settingsDao,sessionManager,itemsHolder,transactionDao,sharedPreferences,productManager,context);
    }
}
