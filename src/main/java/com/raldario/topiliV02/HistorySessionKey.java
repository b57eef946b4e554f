package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Lets HistoryProvider look up SessionManager for SoldRepositoryImpl.
 */
public final class HistorySessionKey extends d0<SessionManager> {
}
