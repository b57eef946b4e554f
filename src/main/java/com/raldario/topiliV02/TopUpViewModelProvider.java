/*
 * Creates a TopUpViewModel on every lookup and hands each one the TopUpRepositoryImpl held by the
 * TopUpService Singleton.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.topUp.TopUpService;
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.TopUpViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgBindingKodein;

/**
 * Builds TopUpViewModel from the TopUpService binding. It receives NoArgBindingKodein, so it is registered
 * through the Provider form.
 */
final class TopUpViewModelProvider extends Lambda<TopUpViewModel> implements Function1<NoArgBindingKodein<? extends Object>, TopUpViewModel> {

    /**
     * Stateless instance that configure wraps in a Provider.
     */
    public static final TopUpViewModelProvider INSTANCE = new TopUpViewModelProvider();

    TopUpViewModelProvider() {
        super(1);
    }

    public final TopUpViewModel invoke(NoArgBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // TopUpProviderServiceKey and TopUpServiceKey share the TopUpService token. That match is
        // what connects this view model to TopUpRepositoryProvider's result.
        return new TopUpViewModel((TopUpService) receiver.getDkodein().Instance(TypesKt.TT(new TopUpProviderServiceKey()), null));
    }
}
