/*
 * Creates a MainViewModel on each lookup. Its MainService lookup also runs HomeProvider, so each
 * view model gets a new MainRepositoryImpl.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.MainService;
import com.raldario.topiliV02.ui.main.MainViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgBindingKodein;

/**
 * Builds MainViewModel from the MainService binding that HomeProvider supplies. It receives NoArgBindingKodein,
 * hence the Provider form.
 */
final class MainViewModelProvider  extends Lambda<MainViewModel> implements Function1<NoArgBindingKodein<? extends Object>, MainViewModel> {

    /**
     * Shared stateless instance for the Provider binding in configure.
     */
    public static final MainViewModelProvider INSTANCE = new MainViewModelProvider();

    MainViewModelProvider() {
        super(1);
    }

    public final MainViewModel invoke(NoArgBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // MainServiceProviderKey and MainServiceKey both yield the MainService token, which links
        // this lookup to the home binding.
        return new MainViewModel((MainService) receiver.getDkodein().Instance(TypesKt.TT(new MainServiceProviderKey()), null));
    }
}
