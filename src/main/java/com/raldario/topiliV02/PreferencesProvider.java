/*
 * Builds the AuthRepositoryImp bound as a Singleton under AuthRepository, which
 * AuthViewModelProvider later receives. Its inputs are the user-info DAO, ApiClient's auth service
 * rather than the resource service, the SessionManager, the Context and the app's shared
 * preferences.
 */
package com.raldario.topiliV02;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.auth.AuthService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.UserInfoDao;
import com.raldario.topiliV02.auth.repository.AuthRepositoryImp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

final class PreferencesProvider extends Lambda<AuthRepositoryImp> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, AuthRepositoryImp> {

    /**
     * Stateless; configure passes this instance to the Singleton.
     */
    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    PreferencesProvider() {
        super(1);
    }

    public final AuthRepositoryImp invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The database lookup runs first, so building this repository also triggers
        // DatabaseProvider if the AppDatabase Singleton has not been created yet.
        UserInfoDao itemDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new PreferencesDatabaseKey()), null)).getItemDao();
        AuthService authService = ApiClient.INSTANCE.getAuthService();
        SessionManager sessionManager = (SessionManager) receiver.getDkodein().Instance(TypesKt.TT(new PreferencesSessionKey()), null);
        Context context = (Context) receiver.getDkodein().Instance(TypesKt.TT(new PreferencesContextKey()), null);
        // Uses the same file name and mode as HomeProvider and SettingsProvider, so all three
        // share one preferences object.
        SharedPreferences sharedPreferences = ((Context) receiver.getDkodein().Instance(TypesKt.TT(new PreferencesContextKeyB()), null)).getSharedPreferences("topili_shared_preferences", 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "instance<Context>().getS\u2026PRIVATE\n                )");
        return new AuthRepositoryImp(itemDao, authService, sessionManager, context, sharedPreferences);
    }
}
