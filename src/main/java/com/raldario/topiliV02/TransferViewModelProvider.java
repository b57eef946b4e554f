package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.transfer.TransferService;
import com.raldario.topiliV02.ui.main.transfer.transfer.TransferViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

/**
 * Builds TransferViewModel from the TransferService binding. It takes NoArgSimpleBindingKodein, unlike the
 * other view-model providers, so it is registered as a Singleton.
 */
final class TransferViewModelProvider extends Lambda<TransferViewModel> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, TransferViewModel> {

    public static final TransferViewModelProvider INSTANCE = new TransferViewModelProvider();

    TransferViewModelProvider() {
        super(1);
    }

    public final TransferViewModel invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return new TransferViewModel((TransferService) receiver.getDkodein().Instance(TypesKt.TT(new TransferServiceProviderKey()), null));
    }
}
