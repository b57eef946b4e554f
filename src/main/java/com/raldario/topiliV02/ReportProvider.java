/*
 * Builds the ComplainRepositoryImpl bound as a Singleton under ComplainRepository, from
 * ApiClient's service, the database's category DAO, the SessionManager and the Context.
 */
package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.persistence.AppDatabase;
import com.raldario.topiliV02.repository.complain.implementation.ComplainRepositoryImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

final class ReportProvider extends Lambda<ComplainRepositoryImpl> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, ComplainRepositoryImpl> {

    /**
     * Stateless instance that configure registers.
     */
    public static final ReportProvider INSTANCE = new ReportProvider();

    ReportProvider() {
        super(1);
    }

    public final ComplainRepositoryImpl invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Arguments are evaluated left to right: the service, then the database, session and
        // context lookups. A missing binding throws before the constructor runs.
        // ComplainViewModelProvider reaches this object through its ComplainRepository lookup.
        return new ComplainRepositoryImpl(ApiClient.INSTANCE.getTopiliService(), ((AppDatabase) receiver.getDkodein().Instance(TypesKt.TT(new ReportDatabaseKey()), null)).getCategoryDao(), (SessionManager) receiver.getDkodein().Instance(TypesKt.TT(new ReportSessionKey()), null), (Context) receiver.getDkodein().Instance(TypesKt.TT(new ReportContextKey()), null));
    }
}
