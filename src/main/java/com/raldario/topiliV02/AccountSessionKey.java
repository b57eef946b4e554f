package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Lets AccountProvider look up SessionManager for RegisterRepositoryImpl.
 */
public final class AccountSessionKey extends d0<SessionManager> {}
