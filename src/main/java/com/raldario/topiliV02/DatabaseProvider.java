/*
 * Creates the AppDatabase for the database Singleton binding by passing the container's Context to
 * AppDatabase.Companion.getDatabase.
 */
package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.persistence.AppDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

final class DatabaseProvider extends Lambda<AppDatabase> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, AppDatabase> {

    /**
     * Stateless, so configure can pass this instance to the Singleton.
     */
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    DatabaseProvider() {
        super(1);
    }

    public final AppDatabase invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Every AppDatabase key used by the other providers resolves to this binding, so their
        // DAOs all come from the object returned here.
        return AppDatabase.Companion.getDatabase((Context) receiver.getDkodein().Instance(TypesKt.TT(new DatabaseContextKey()),null));
    }
}
