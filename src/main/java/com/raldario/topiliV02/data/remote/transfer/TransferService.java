package com.raldario.topiliV02.data.remote.transfer;

import com.raldario.topiliV02.model.TransferEntity;
import com.raldario.topiliV02.ui.main.transfer.transfer.state.TransferState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

/**
 * All calls emit TransferState. submitTransfer and submitCorrection take the same TransferEntity;
 * the two loads take only the state event.
 */
public interface TransferService {

    Flow<DataState<TransferState>> loadProducts(StateEvent stateEvent);

    Flow<DataState<TransferState>> submitTransfer(StateEvent stateEvent, TransferEntity entity);

    Flow<DataState<TransferState>> loadChildVendors(StateEvent stateEvent);

    Flow<DataState<TransferState>> submitCorrection(StateEvent stateEvent, TransferEntity entity);
}
