/*
 * Builds the RegisterRepositoryImpl that configure registers as a Singleton under VendorService.
 * It combines ApiClient's service with the container's SessionManager and Context.
 */
package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.repository.register.implementation.RegisterRepositoryImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

final class AccountProvider extends Lambda<RegisterRepositoryImpl> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, RegisterRepositoryImpl> {

    /**
     * Holds no state, so configure can pass this one instance to the binding for every creation.
     */
    public static final AccountProvider INSTANCE = new AccountProvider();

    AccountProvider() {
        // Arity 1, because the Kodein receiver is the lambda's only argument.
        super(1);
    }

    public final RegisterRepositoryImpl invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Arguments are evaluated left to right, so a missing SessionManager or Context binding
        // throws before the repository is constructed.
        return new RegisterRepositoryImpl(ApiClient.INSTANCE.getTopiliService(), (SessionManager) receiver.getDkodein().Instance(TypesKt.TT(new AccountSessionKey()), null), (Context) receiver.getDkodein().Instance(TypesKt.TT(new AccountContextKey()), null));
    }
}
