package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.ProductDao;
import com.raldario.topiliV02.persistence.VendorDao;
import com.raldario.topiliV02.repository.gameAndCards.implementation.GamesAndCardsRepositoryImpl;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds GamesAndCardsRepositoryImpl from ApiClient's service, two DAOs, and the SessionManager
 * and Context bindings. GameViewModelProvider resolves this binding as GameRepository.
 */
final class TransferProvider extends m_2<GamesAndCardsRepositoryImpl> implements l_2<o.a.a.k0.l_2<? extends Object>, GamesAndCardsRepositoryImpl> {

    public static final TransferProvider INSTANCE = new TransferProvider();

    TransferProvider() {
        super(1);
    }

    public final GamesAndCardsRepositoryImpl l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        SessionManager sessionManager = (SessionManager) receiver.c().b(h0.b(new TransferSessionKey()), null);
        Context context = (Context) receiver.c().b(h0.b(new TransferContextKey()), null);
        // getCartDao returns a VendorDao; the local name cartDao follows the getter, not the type.
        VendorDao cartDao = ((AppDatabase) receiver.c().b(h0.b(new TransferDatabaseKey()), null)).getCartDao();
        ProductDao settingsDao = ((AppDatabase) receiver.c().b(h0.b(new TransferDatabaseKeyB()), null)).getSettingsDao();
        return new GamesAndCardsRepositoryImpl(topiliService, cartDao, settingsDao, context, sessionManager);
    }
}
