/*
 * Created-type key for the HistoryViewModel Provider binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryViewModel;

import org.kodein.di.TypeReference;

public final class HistoryViewModelKey extends TypeReference<HistoryViewModel> {}
