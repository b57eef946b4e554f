/*
 * Creates a HistoryViewModel on each lookup of its Provider binding and passes it the
 * VoucherHistoryService Singleton.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucherHistory.VoucherHistoryService;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgBindingKodein;

/**
 * Builds HistoryViewModel from the VoucherHistoryService binding, which HistoryRepositoryProvider supplies.
 * It receives NoArgBindingKodein, so it uses the Provider form.
 */
final class HistoryViewModelProvider extends Lambda<HistoryViewModel> implements Function1<NoArgBindingKodein<? extends Object>, HistoryViewModel> {

    /**
     * Single stateless instance that configure refers to.
     */
    public static final HistoryViewModelProvider INSTANCE = new HistoryViewModelProvider();

    HistoryViewModelProvider() {
        super(1);
    }

    public final HistoryViewModel invoke(NoArgBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // HistoryProviderServiceKey yields the same VoucherHistoryService token as
        // VoucherHistoryServiceKey, so the lookup returns the HistoryRepositoryImpl that binding
        // created, typed as VoucherHistoryService.
        return new HistoryViewModel((VoucherHistoryService) receiver.getDkodein().Instance(TypesKt.TT(new HistoryProviderServiceKey()), null));
    }
}
