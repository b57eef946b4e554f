/*
 * Declares the authentication operations, each taking the StateEvent that triggered it and
 * returning a Flow of DataState values that carry an AuthViewState. checkPreviousAuthUser needs
 * nothing beyond that event, while the others pass user-entered strings such as a phone number or
 * a code.
 */
package com.raldario.topiliV02.repository.auth;

import com.raldario.topiliV02.ui.auth.state.AuthViewState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

public interface AuthRepository {

    Flow<DataState<AuthViewState>> resendActivationCode(StateEvent stateEvent, String username);

    Flow<DataState<AuthViewState>> activate(StateEvent stateEvent, String token, String code);

    Flow<DataState<AuthViewState>> forgotPassword(StateEvent stateEvent, String phoneNumber);

    Flow<DataState<AuthViewState>> login(StateEvent stateEvent, String username, String password);

    Flow<DataState<AuthViewState>> resetPassword(StateEvent stateEvent, String phoneNumber, String otp);

    Flow<DataState<AuthViewState>> checkPreviousAuthUser(StateEvent stateEvent);
}
