/*
 * Builds a new games-and-cards repository each time the container runs this binding. invoke takes
 * the session, context and database from the receiver's Kodein through type keys, gets the network
 * service from ApiClient, and passes all five to GamesAndCardsRepositoryImpl. Each key class only
 * carries a type, and every lookup uses no tag, so each one returns whatever untagged binding
 * exists for that type.
 */
package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.ProductDao;
import com.raldario.topiliV02.persistence.VendorDao;
import com.raldario.topiliV02.repository.gameAndCards.implementation.GamesAndCardsRepositoryImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

/**
 * Builds GamesAndCardsRepositoryImpl from ApiClient's service, two DAOs, and the SessionManager
 * and Context bindings. GameViewModelProvider resolves this binding as GameRepository.
 */
final class GamesAndCardsRepositoryProvider extends Lambda<GamesAndCardsRepositoryImpl> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, GamesAndCardsRepositoryImpl> {

    /**
     * One shared instance is enough because the class has no fields; the container calls invoke on
     * it.
     */
    public static final GamesAndCardsRepositoryProvider INSTANCE = new GamesAndCardsRepositoryProvider();

    GamesAndCardsRepositoryProvider() {
        // Kotlin's Lambda takes the function's arity; 1 matches the single receiver argument of
        // invoke.
        super(1);
    }

    public final GamesAndCardsRepositoryImpl invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        // A null receiver throws here, before any lookup runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        // Instance(TT(key), null) asks the container for the untagged binding of the type the key
        // captures; if nothing is bound, the lookup throws.
        SessionManager sessionManager = (SessionManager) receiver.getDkodein().Instance(TypesKt.TT(new GamesAndCardsRepositorySessionKey()), null);
        Context context = (Context) receiver.getDkodein().Instance(TypesKt.TT(new GamesAndCardsRepositoryContextKey()), null);
        // getCartDao returns a VendorDao; the local name cartDao follows the getter, not the type.
        VendorDao cartDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new GamesAndCardsRepositoryDatabaseKey()), null)).getCartDao();
        // DatabaseKeyB captures the same AppDatabase type as the key above, so both lookups
        // resolve the same untagged binding.
        ProductDao settingsDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new GamesAndCardsRepositoryDatabaseKeyB()), null)).getSettingsDao();
        // The constructor takes service, VendorDao, ProductDao, context and session in that order,
        // which is not the lookup order above.
        return new GamesAndCardsRepositoryImpl(topiliService, cartDao, settingsDao, context, sessionManager);
    }
}
