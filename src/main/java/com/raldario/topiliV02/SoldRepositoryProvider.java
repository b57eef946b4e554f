/*
 * Produces a SoldRepositoryImpl each time invoke runs. The receiver's Kodein supplies the Context,
 * the AppDatabase (from which only the settings DAO is taken), the ProductManager and the
 * SessionManager through untagged type-key lookups, while the service comes from ApiClient. The
 * lookups do not depend on each other, so their order only decides which failure surfaces first
 * when a binding is missing.
 */
package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.ProductManager;
import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.ProductDao;
import com.raldario.topiliV02.repository.sold.impl.SoldRepositoryImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

/**
 * Builds SoldRepositoryImpl from the Context, AppDatabase, ProductManager and SessionManager
 * bindings plus ApiClient's service. Context is looked up first but passed last.
 */
final class SoldRepositoryProvider extends Lambda<SoldRepositoryImpl> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, SoldRepositoryImpl> {

    /**
     * A single stateless instance, shared by every use of the binding.
     */
    public static final SoldRepositoryProvider INSTANCE = new SoldRepositoryProvider();

    SoldRepositoryProvider() {
        super(1);
    }

    public final SoldRepositoryImpl invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        // A null receiver is rejected here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Context context = (Context) receiver.getDkodein().Instance(TypesKt.TT(new SoldRepositoryContextKey()), null);
        ProductDao settingsDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new SoldRepositoryDatabaseKey()), null)).getSettingsDao();
        ProductManager productManager = (ProductManager) receiver.getDkodein().Instance(TypesKt.TT(new SoldRepositoryProductKey()), null);
        // The service is read from ApiClient on each call, not from the container.
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        SessionManager sessionManager = (SessionManager) receiver.getDkodein().Instance(TypesKt.TT(new SoldRepositorySessionKey()), null);
        return new SoldRepositoryImpl(topiliService, settingsDao, productManager, sessionManager, context);
    }
}
