package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryViewModel;

import o.a.a.d0;

/**
 * Result type passed with HistoryViewModelLookupKey for that binding.
 */
public final class HistoryViewModelKey extends d0<HistoryViewModel> {}
