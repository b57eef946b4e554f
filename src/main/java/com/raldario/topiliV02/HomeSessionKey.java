package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Lets HomeProvider look up SessionManager for MainRepositoryImpl.
 */
public final class HomeSessionKey extends d0<SessionManager> {
}
