package com.raldario.topiliV02.data.remote.topUp;

import com.raldario.topiliV02.model.TopUpEntity;
import com.raldario.topiliV02.ui.Confirmable;
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpViewState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

/**
 * Two entry points, the check of a sent top-up by its operation id and a new TopUpEntity; both receive a Confirmable.
 */
public interface TopUpService {

    Flow<DataState<TopUpViewState>> checkTopUp(StateEvent stateEvent, String idOperation, Confirmable confirm);

    Flow<DataState<TopUpViewState>> submitTopUp(StateEvent stateEvent, TopUpEntity entity, Confirmable confirm);
}
