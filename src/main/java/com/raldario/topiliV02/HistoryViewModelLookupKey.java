/*
 * Bound-type key that callers use to obtain a HistoryViewModel.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryViewModel;

import org.kodein.di.TypeReference;

public final class HistoryViewModelLookupKey extends TypeReference<HistoryViewModel> {}
