/*
 * Declares calls that all return a Flow of DataState values wrapping HistoryViewState, so one
 * screen state receives every result. Four list loads take an int page; the others take an
 * operation id with a Confirmable, a logo name, or a long id.
 */
package com.raldario.topiliV02.data.remote.voucherHistory;

import com.raldario.topiliV02.ui.Confirmable;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

public interface VoucherHistoryService {
    /**
     * The page number is passed through as given; nothing here fixes its starting value or range.
     */
    Flow<DataState<HistoryViewState>> loadVoucherHistory(StateEvent stateEvent, int page);

    /**
     * Takes the same operation id and Confirmable as the top-up check, but emits HistoryViewState.
     */
    Flow<DataState<HistoryViewState>> checkTopUp(StateEvent stateEvent, String idOperation, Confirmable confirmable);

    Flow<DataState<HistoryViewState>> getLogo(StateEvent stateEvent, String logoName);

    Flow<DataState<HistoryViewState>> loadVoucherDetails(StateEvent stateEvent, long id);

    Flow<DataState<HistoryViewState>> loadTopUpHistory(StateEvent stateEvent, int page);

    Flow<DataState<HistoryViewState>> loadTransferHistory(StateEvent stateEvent, int page);

    Flow<DataState<HistoryViewState>> loadPaymentHistory(StateEvent stateEvent, int page);
}
