/*
 * Declares the main screen's remote calls. Each takes a StateEvent and returns a Flow of DataState
 * values, so a caller collects results as they arrive.
 */
package com.raldario.topiliV02.data.remote;

import com.raldario.topiliV02.ui.changePassword.state.ChangePasswordViewState;
import com.raldario.topiliV02.ui.main.state.MainViewState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

public interface MainService {

    Flow<DataState<MainViewState>> loadVendor(StateEvent stateEvent);

    /**
     * The only call here that emits ChangePasswordViewState instead of MainViewState; it takes the
     * old and new password strings.
     */
    Flow<DataState<ChangePasswordViewState>> changePassword(StateEvent stateEvent, String oldPassword, String newPassword);

    Flow<DataState<MainViewState>> loadDayTotals(StateEvent stateEvent);

    Flow<DataState<MainViewState>> loadCachedProducts(StateEvent stateEvent);

    Flow<DataState<MainViewState>> loadNotifications(StateEvent stateEvent);

    Flow<DataState<MainViewState>> loadProducts(StateEvent stateEvent);
}
