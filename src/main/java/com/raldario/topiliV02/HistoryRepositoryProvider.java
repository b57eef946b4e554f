/*
 * Resolves five dependencies for HistoryRepositoryImpl inside invoke, which the container calls
 * with its binding receiver. Four come from the receiver's Kodein through untagged type-key
 * lookups, and the network service comes from the ApiClient singleton. Each call to invoke repeats
 * every lookup and constructs a new repository; whether the objects it looks up are shared depends
 * on how their own bindings are scoped.
 */
package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.ProductManager;
import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.ProductDao;
import com.raldario.topiliV02.repository.history.HistoryRepositoryImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

/**
 * Builds HistoryRepositoryImpl from the Context, SessionManager, AppDatabase and ProductManager
 * bindings plus ApiClient's service. Removing any of those bindings breaks it.
 */
final class HistoryRepositoryProvider extends Lambda<HistoryRepositoryImpl> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, HistoryRepositoryImpl> {

    /**
     * A single stateless instance, reused for every call of the binding.
     */
    public static final HistoryRepositoryProvider INSTANCE = new HistoryRepositoryProvider();

    HistoryRepositoryProvider() {
        // Arity 1, for the one receiver parameter of invoke.
        super(1);
    }

    public final HistoryRepositoryImpl invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        // Rejects a null receiver before any lookup.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // This lookup throws if no untagged Context binding exists, so invoke fails before the
        // repository is built.
        Context context = (Context) receiver.getDkodein().Instance(TypesKt.TT(new HistoryRepositoryContextKey()), null);
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        SessionManager sessionManager = (SessionManager) receiver.getDkodein().Instance(TypesKt.TT(new HistoryRepositorySessionKey()), null);
        // Only the settings DAO is read from the database; the database object itself is not kept.
        ProductDao settingsDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new HistoryRepositoryDatabaseKey()), null)).getSettingsDao();
        ProductManager productManager = (ProductManager) receiver.getDkodein().Instance(TypesKt.TT(new HistoryRepositoryProductKey()), null);
        // Constructor order differs from lookup order: sessionManager is passed last, after
        // productManager.
        return new HistoryRepositoryImpl(context, topiliService, settingsDao, productManager, sessionManager);
    }
}
