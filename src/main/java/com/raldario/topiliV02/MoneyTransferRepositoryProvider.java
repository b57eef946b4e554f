package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.ProductManager;
import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.ProductDao;
import com.raldario.topiliV02.persistence.TransactionDao;
import com.raldario.topiliV02.repository.transfer.implementation.MoneyTransferRepositoryImpl;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds MoneyTransferRepositoryImpl from ApiClient's service and the SessionManager, Context,
 * ProductManager and AppDatabase bindings. AppDatabase is looked up twice with separate keys: once
 * for the settings DAO and once for the transaction DAO.
 */
final class MoneyTransferRepositoryProvider extends m_2<MoneyTransferRepositoryImpl> implements l_2<o.a.a.k0.l_2<? extends Object>, MoneyTransferRepositoryImpl> {

    public static final MoneyTransferRepositoryProvider INSTANCE = new MoneyTransferRepositoryProvider();

    MoneyTransferRepositoryProvider() {
        super(1);
    }

    public final MoneyTransferRepositoryImpl l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        SessionManager sessionManager = (SessionManager) receiver.c().b(h0.b(new TransferRepositorySessionKey()), null);
        Context context = (Context) receiver.c().b(h0.b(new ContextKey()), null);
        ProductManager productManager = (ProductManager) receiver.c().b(h0.b(new TransferRepositoryProductKey()), null);
        ProductDao settingsDao = ((AppDatabase) receiver.c().b(h0.b(new AppDatabaseKeyA()), null)).getSettingsDao();
        TransactionDao transactionDao = ((AppDatabase) receiver.c().b(h0.b(new AppDatabaseKeyB()), null)).getTransactionDao();
        // Arguments go in constructor order: service, session, context, settings DAO, product
        // manager, transaction DAO.
        return new MoneyTransferRepositoryImpl(topiliService, sessionManager,context,settingsDao,productManager,transactionDao);
    }
}
