/*
 * Stateless observer of the auth view state, shared through one static instance; on each change it
 * reads the code error message.
 */
package com.raldario.topiliV02.ui.auth;

import androidx.lifecycle.Observer;

import com.raldario.topiliV02.ui.auth.state.AuthViewState;

final class VerificationObserver<T> implements Observer<AuthViewState> {
    public static final VerificationObserver INSTANCE;

    @Override
    public final void onChanged(AuthViewState it) {
        it.getCodeErrorMessage();
    }

    static {
        INSTANCE = new VerificationObserver();
    }
}
