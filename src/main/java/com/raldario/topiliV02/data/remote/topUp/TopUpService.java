package com.raldario.topiliV02.data.remote.topUp;

import com.raldario.topiliV02.model.TopUpEntity;
import com.raldario.topiliV02.ui.Confirmable;
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpViewState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

/**
 * Two entry points, by vendor code string or by full TopUpEntity; both receive a Confirmable.
 */
public interface TopUpService {

    Flow<DataState<TopUpViewState>> submitTopUpByCode(StateEvent stateEvent, String vendorCode, Confirmable confirm);

    Flow<DataState<TopUpViewState>> submitTopUp(StateEvent stateEvent, TopUpEntity entity, Confirmable confirm);
}
