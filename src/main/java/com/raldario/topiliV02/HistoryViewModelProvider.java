package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucherHistory.VoucherHistoryService;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;
import o.a.a.k0.i_2;

/**
 * Builds HistoryViewModel from the VoucherHistoryService binding, which WalletProvider supplies.
 * It receives i_2, so it uses the o.a.a.k0.n_2 form.
 */
final class HistoryViewModelProvider extends m_2<HistoryViewModel> implements l_2<i_2<? extends Object>, HistoryViewModel> {

    public static final HistoryViewModelProvider INSTANCE = new HistoryViewModelProvider();

    HistoryViewModelProvider() {
        super(1);
    }

    public final HistoryViewModel l(i_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new HistoryViewModel((VoucherHistoryService) receiver.c().b(h0.b(new HistoryProviderServiceKey()), null));
    }
}
