package com.raldario.topiliV02;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.TransactionDao;
import com.raldario.topiliV02.persistence.UserInfoDao;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds the SessionManager from the item DAO, the shared preferences and the transaction DAO. It
 * needs the AppDatabase binding and a Context.
 */
final class SettingsProvider  extends m_2<SessionManager> implements l_2<o.a.a.k0.l_2<? extends Object>, SessionManager> {

    public static final SettingsProvider INSTANCE = new SettingsProvider();

    SettingsProvider() {
        super(1);
    }

    public final SessionManager l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        UserInfoDao itemDao = ((AppDatabase) receiver.c().b(h0.b(new SettingsDatabaseKey()), null)).getItemDao();
        // The name "topili_shared_preferences" must match PreferencesProvider and HomeProvider so
        // all three read one file. Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = ((Context) receiver.c().b(h0.b(new SettingsContextKey()), null)).getSharedPreferences("topili_shared_preferences", 0);
        l.f0.d.l_2.e(sharedPreferences, "instance<Context>().getS\u2026PRIVATE\n                )");
        // A separate AppDatabase lookup made with its own key instance.
        TransactionDao transactionDao = ((AppDatabase) receiver.c().b(h0.b(new SettingsDatabaseKeyB()), null)).getTransactionDao();
        return new SessionManager(itemDao, sharedPreferences, transactionDao);
    }
}
