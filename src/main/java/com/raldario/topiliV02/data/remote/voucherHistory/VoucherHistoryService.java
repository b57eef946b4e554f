package com.raldario.topiliV02.data.remote.voucherHistory;

import com.raldario.topiliV02.ui.Confirmable;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

/**
 * All history calls emit HistoryViewState, and each request carries the caller's StateEvent.
 */
public interface VoucherHistoryService {
    Flow<DataState<HistoryViewState>> loadHistoryPage(StateEvent stateEvent, int page);

    Flow<DataState<HistoryViewState>> submitHistoryRequest(StateEvent stateEvent, String s, Confirmable confirmable);

    Flow<DataState<HistoryViewState>> searchHistory(StateEvent stateEvent, String query);

    Flow<DataState<HistoryViewState>> loadHistoryById(StateEvent stateEvent, long id);

    Flow<DataState<HistoryViewState>> loadHistoryByMonth(StateEvent stateEvent, int month);

    /**
     * Filters by a position index, not by a filter value.
     */
    Flow<DataState<HistoryViewState>> loadHistoryFiltered(StateEvent stateEvent, int position);

    /**
     * Takes an int id, while loadHistoryById takes a long.
     */
    Flow<DataState<HistoryViewState>> deleteHistory(StateEvent stateEvent, int id);
}
