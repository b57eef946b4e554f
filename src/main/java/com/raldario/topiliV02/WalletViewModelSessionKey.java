package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Lets WalletViewModelProvider look up SessionManager for TopUpRepositoryImpl.
 */
public final class WalletViewModelSessionKey extends d0<SessionManager> {
}
