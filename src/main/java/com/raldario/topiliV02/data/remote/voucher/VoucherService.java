/*
 * Declares a single call that takes a StateEvent and a VoucherCommand from the network response
 * package, and returns a Flow of DataState values wrapping VoucherViewState.
 */
package com.raldario.topiliV02.data.remote.voucher;

import com.raldario.topiliV02.network.response.VoucherCommand;
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.state.VoucherViewState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

public interface VoucherService {

    Flow<DataState<VoucherViewState>> loadVoucher(StateEvent stateEvent, VoucherCommand voucherCommand);
}
