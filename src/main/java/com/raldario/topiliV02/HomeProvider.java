/*
 * Assembles a MainRepositoryImpl for the MainService binding from ApiClient's service, two DAOs,
 * the SessionManager, ProductManager and ItemsHolder Singletons, the Context and a shared
 * preferences file. The binding is a Provider, so every MainService lookup reruns this method and
 * yields a new repository, while the Singletons passed in stay shared between those repositories.
 */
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
import com.raldario.topiliV02.persistence.VendorDao2;
import com.raldario.topiliV02.data.remote.MainRepositoryImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgBindingKodein;

/**
 * Builds MainRepositoryImpl from seven container lookups plus ApiClient's service. It receives
 * NoArgBindingKodein, unlike the repository providers that take NoArgSimpleBindingKodein, so it is registered through the
 * Provider form.
 */
final class HomeProvider extends Lambda<MainRepositoryImpl> implements Function1<NoArgBindingKodein<? extends Object>, MainRepositoryImpl> {

    /**
     * Stateless, so one instance serves every creation.
     */
    public static final HomeProvider INSTANCE = new HomeProvider();

    HomeProvider() {
        super(1);
    }

    public final MainRepositoryImpl invoke(NoArgBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Lookups run in this order, which differs from the constructor's parameter order. The
        // first missing binding throws, and nothing after it is resolved.
        Context context = (Context) receiver.getDkodein().Instance(TypesKt.TT(new HomeContextKey()), null);
        ProductDao settingsDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new HomeDatabaseKey()), null)).getSettingsDao();
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        SessionManager sessionManager = (SessionManager) receiver.getDkodein().Instance(TypesKt.TT(new HomeSessionKey()), null);
        ProductManager productManager = (ProductManager) receiver.getDkodein().Instance(TypesKt.TT(new HomeProductKey()), null);
        ItemsHolder itemsHolder = (ItemsHolder) receiver.getDkodein().Instance(TypesKt.TT(new HomeItemsKey()), null);
        // HomeDatabaseKeyB resolves to the same AppDatabase binding as HomeDatabaseKey, so both
        // DAOs come from one database object.
        VendorDao2 transactionDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new HomeDatabaseKeyB()), null)).getTransactionDao();
        // Mode 0 is Context.MODE_PRIVATE. SettingsProvider and PreferencesProvider open the same
        // file name, so Android hands all three the same preferences object.
        SharedPreferences sharedPreferences = ((Context) receiver.getDkodein().Instance(TypesKt.TT(new HomeContextKeyB()), null)).getSharedPreferences("topili_shared_preferences", 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "instance<Context>().getS\u2026PRIVATE\n                )");
        return new MainRepositoryImpl(topiliService,settingsDao,sessionManager,itemsHolder,transactionDao,sharedPreferences,productManager,context);
    }
}
