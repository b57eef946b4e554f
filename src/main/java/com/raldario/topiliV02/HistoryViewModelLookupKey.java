package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryViewModel;

import o.a.a.d0;

/**
 * Bound type of the HistoryViewModel binding in TopiliApplication.configure.
 */
public final class HistoryViewModelLookupKey extends d0<HistoryViewModel> {}
