/*
 * Captures the full HistoryViewModel type so Kodein can look up the view model by it.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history;

import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryViewModel;

import org.kodein.di.TypeReference;

public final class ViewModelTypeToken
        extends TypeReference<HistoryViewModel> {
}
