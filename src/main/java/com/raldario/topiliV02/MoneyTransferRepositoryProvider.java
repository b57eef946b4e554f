/*
 * Builds the MoneyTransferRepositoryImpl that configure binds as a Singleton under
 * TransferService, so every TransferService lookup, including TransferViewModelProvider's,
 * receives this one repository. It combines ApiClient's service with the SessionManager, Context
 * and ProductManager, plus two DAOs taken from the AppDatabase binding.
 */
package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.ProductManager;
import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.ProductDao;
import com.raldario.topiliV02.persistence.VendorDao2;
import com.raldario.topiliV02.repository.transfer.implementation.MoneyTransferRepositoryImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

final class MoneyTransferRepositoryProvider extends Lambda<MoneyTransferRepositoryImpl> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, MoneyTransferRepositoryImpl> {

    /**
     * Stateless; this single instance is what configure registers.
     */
    public static final MoneyTransferRepositoryProvider INSTANCE = new MoneyTransferRepositoryProvider();

    MoneyTransferRepositoryProvider() {
        // Arity 1, for the Kodein receiver.
        super(1);
    }

    public final MoneyTransferRepositoryImpl invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        // SessionManager and ProductManager come from Singleton bindings, so this repository
        // shares them with the repositories that HomeProvider and the other providers build.
        SessionManager sessionManager = (SessionManager) receiver.getDkodein().Instance(TypesKt.TT(new TransferRepositorySessionKey()), null);
        Context context = (Context) receiver.getDkodein().Instance(TypesKt.TT(new TransferRepositoryContextKey()), null);
        ProductManager productManager = (ProductManager) receiver.getDkodein().Instance(TypesKt.TT(new TransferRepositoryProductKey()), null);
        ProductDao settingsDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new TransferRepositoryDatabaseKey()), null)).getSettingsDao();
        // Both database keys resolve to the AppDatabase binding, so the settings DAO and the
        // transaction DAO share one database object.
        VendorDao2 transactionDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new TransferRepositoryDatabaseKeyB()), null)).getTransactionDao();
        return new MoneyTransferRepositoryImpl(topiliService, sessionManager,context,settingsDao,productManager,transactionDao);
    }
}
