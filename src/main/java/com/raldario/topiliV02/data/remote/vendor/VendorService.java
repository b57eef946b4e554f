/*
 * Declares a single call that takes a StateEvent and a RegisterEntity and returns a Flow of
 * DataState values wrapping VendorCreateState.
 */
package com.raldario.topiliV02.data.remote.vendor;

import com.raldario.topiliV02.model.RegisterEntity;
import com.raldario.topiliV02.ui.main.vendorCreate.state.VendorCreateState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

public interface VendorService {

    Flow<DataState<VendorCreateState>> createVendor(StateEvent stateEvent, RegisterEntity entity);
}
