/*
 * Builds the SessionManager that configure binds as a Singleton, so every provider that looks up
 * SessionManager shares this one object. It needs the user-info DAO, the transaction DAO and the
 * app's shared preferences, so it depends on the AppDatabase and Context bindings.
 */
package com.raldario.topiliV02;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.persistence.VendorDao2;
import com.raldario.topiliV02.persistence.UserInfoDao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

final class SettingsProvider  extends Lambda<SessionManager> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, SessionManager> {

    /**
     * Stateless instance, reused for each creation.
     */
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    SettingsProvider() {
        super(1);
    }

    public final SessionManager invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        UserInfoDao itemDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new SettingsDatabaseKey()), null)).getItemDao();
        // Mode 0 is Context.MODE_PRIVATE. The file name matches HomeProvider's and
        // PreferencesProvider's, so Android returns the same preferences object to all three.
        SharedPreferences sharedPreferences = ((Context) receiver.getDkodein().Instance(TypesKt.TT(new SettingsContextKey()), null)).getSharedPreferences("topili_shared_preferences", 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "instance<Context>().getS\u2026PRIVATE\n                )");
        // SettingsDatabaseKeyB resolves to the same AppDatabase binding, so both DAOs share one
        // database.
        VendorDao2 transactionDao = ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new SettingsDatabaseKeyB()), null)).getTransactionDao();
        return new SessionManager(itemDao, sharedPreferences, transactionDao);
    }
}
