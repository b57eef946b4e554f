/*
 * Supplies AuthViewModel objects to a binding that creates a fresh one on each lookup, while the
 * AuthRepository behind them stays a Singleton.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.auth.AuthRepository;
import com.raldario.topiliV02.ui.auth.AuthViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgBindingKodein;

/**
 * Builds AuthViewModel from the AuthRepository binding. It receives NoArgBindingKodein, so it is registered
 * through the Provider form.
 */
final class AuthViewModelProvider extends Lambda<AuthViewModel> implements Function1<NoArgBindingKodein<? extends Object>, AuthViewModel> {

    /**
     * Shared, stateless instance that configure refers to.
     */
    public static final AuthViewModelProvider INSTANCE = new AuthViewModelProvider();

    AuthViewModelProvider() {
        super(1);
    }

    public final AuthViewModel invoke(NoArgBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // AuthViewModelRepositoryKey yields the AuthRepository token, which is the preferences
        // binding's bound type, so this receives PreferencesProvider's AuthRepositoryImp.
        return new AuthViewModel((AuthRepository) receiver.getDkodein().Instance(TypesKt.TT(new AuthViewModelRepositoryKey()), null));
    }
}
