package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Lets WalletProvider look up SessionManager for HistoryRepositoryImpl.
 */
public final class WalletSessionKey extends d0<SessionManager> {
}
