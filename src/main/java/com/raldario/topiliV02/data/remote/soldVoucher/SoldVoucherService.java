/*
 * Declares one call that takes a StateEvent and returns a Flow of DataState values wrapping
 * SoldViewState.
 */
package com.raldario.topiliV02.data.remote.soldVoucher;

import com.raldario.topiliV02.ui.main.topUpVoucher.sold.state.SoldViewState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

public interface SoldVoucherService {

    Flow<DataState<SoldViewState>> loadSoldVouchers(StateEvent stateEvent);
}
