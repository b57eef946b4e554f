/*
 * Builds TopUpRepositoryImpl in one expression inside invoke. The two container lookups use
 * untagged type keys, and the service comes straight from ApiClient, so only the SessionManager
 * and Context bindings must be registered.
 */
package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.repository.topUp.implementation.TopUpRepositoryImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

/**
 * Builds TopUpRepositoryImpl from ApiClient's topili service plus the SessionManager and Context
 * bindings. Arguments go in the order service, session, context.
 */
final class TopUpRepositoryProvider extends Lambda<TopUpRepositoryImpl> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, TopUpRepositoryImpl> {

    /**
     * A shared stateless instance, used as the binding's factory function.
     */
    public static final TopUpRepositoryProvider INSTANCE = new TopUpRepositoryProvider();

    TopUpRepositoryProvider() {
        super(1);
    }

    public final TopUpRepositoryImpl invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Arguments are evaluated left to right, so a missing SessionManager binding throws before
        // the Context lookup runs.
        return new TopUpRepositoryImpl(ApiClient.INSTANCE.getTopiliService(), (SessionManager) receiver.getDkodein().Instance(TypesKt.TT(new TopUpRepositorySessionKey()), null), (Context) receiver.getDkodein().Instance(TypesKt.TT(new TopUpRepositoryContextKey()), null));
    }
}
