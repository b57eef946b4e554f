package com.raldario.topiliV02;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.auth.AuthService;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.UserInfoDao;
import com.raldario.topiliV02.auth.repository.AuthRepositoryImp;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds AuthRepositoryImp from the AppDatabase, SessionManager and Context bindings, plus
 * AuthService from ApiClient. The SessionManager binding must exist, or this lookup fails.
 */
final class PreferencesProvider extends m_2<AuthRepositoryImp> implements l_2<o.a.a.k0.l_2<? extends Object>, AuthRepositoryImp> {

    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    PreferencesProvider() {
        super(1);
    }

    public final AuthRepositoryImp l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        UserInfoDao itemDao = ((AppDatabase) receiver.c().b(h0.b(new PreferencesDatabaseKey()), null)).getItemDao();
        // Taken from ApiClient directly rather than from the container, so no binding is needed
        // for it.
        AuthService authService = ApiClient.INSTANCE.getAuthService();
        SessionManager sessionManager = (SessionManager) receiver.c().b(h0.b(new PreferencesSessionKey()), null);
        Context context = (Context) receiver.c().b(h0.b(new PreferencesContextKey()), null);
        // Uses the same file name and mode 0 as SettingsProvider and HomeProvider, so all three
        // share one preferences file.
        SharedPreferences sharedPreferences = ((Context) receiver.c().b(h0.b(new PreferencesContextKeyB()), null)).getSharedPreferences("topili_shared_preferences", 0);
        l.f0.d.l_2.e(sharedPreferences, "instance<Context>().getS\u2026PRIVATE\n                )");
        return new AuthRepositoryImp(itemDao, authService, sessionManager, context, sharedPreferences);
    }
}
