package com.raldario.topiliV02.repository.auth;

import com.raldario.topiliV02.ui.auth.state.AuthViewState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

/**
 * Each call takes its triggering StateEvent and reports progress and results as
 * DataState<AuthViewState> through a Flow.
 */
public interface AuthRepository {

    Flow<DataState<AuthViewState>> sendOtp(StateEvent stateEvent, String phoneNumber);

    Flow<DataState<AuthViewState>> verifyOtp(StateEvent stateEvent, String otp, String phoneNumber);

    Flow<DataState<AuthViewState>> login(StateEvent stateEvent, String password);

    /**
     * The new password comes before the old one.
     */
    Flow<DataState<AuthViewState>> changePassword(StateEvent stateEvent, String newPassword, String oldPassword);

    Flow<DataState<AuthViewState>> register(StateEvent stateEvent, String fullName, String phoneNumber);

    Flow<DataState<AuthViewState>> logout(StateEvent stateEvent);
}
