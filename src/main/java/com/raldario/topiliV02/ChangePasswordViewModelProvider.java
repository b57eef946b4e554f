/*
 * Creates a ChangePasswordViewModel on each lookup. The MainService binding is also a Provider, so
 * each view model gets its own freshly built MainRepositoryImpl.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.MainService;
import com.raldario.topiliV02.ui.changePassword.ChangePasswordViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgBindingKodein;

/**
 * Builds ChangePasswordViewModel from the same MainService binding that MainViewModelProvider
 * uses. It receives NoArgBindingKodein, so it uses the Provider form.
 */
final class ChangePasswordViewModelProvider extends Lambda<ChangePasswordViewModel> implements Function1<NoArgBindingKodein<? extends Object>, ChangePasswordViewModel> {

    /**
     * Single stateless instance that configure wraps in a Provider binding.
     */
    public static final ChangePasswordViewModelProvider INSTANCE = new ChangePasswordViewModelProvider();

    ChangePasswordViewModelProvider() {
        super(1);
    }

    public final ChangePasswordViewModel invoke(NoArgBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // This lookup runs HomeProvider's seven container lookups every time, so a missing binding
        // among them throws from here.
        return new ChangePasswordViewModel((MainService) receiver.getDkodein().Instance(TypesKt.TT(new ChangePasswordMainServiceKey()), null));
    }
}
