package com.raldario.topiliV02.data.remote.transfer;

import com.raldario.topiliV02.model.TransferEntity;
import com.raldario.topiliV02.ui.main.transfer.transfer.state.TransferState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

/**
 * All calls emit TransferState. submitTransfer and confirmTransfer take the same TransferEntity;
 * the two loads take only the state event.
 */
public interface TransferService {

    Flow<DataState<TransferState>> loadTransfers(StateEvent stateEvent);

    Flow<DataState<TransferState>> submitTransfer(StateEvent stateEvent, TransferEntity entity);

    Flow<DataState<TransferState>> loadTransferHistory(StateEvent stateEvent);

    Flow<DataState<TransferState>> confirmTransfer(StateEvent stateEvent, TransferEntity entity);
}
