package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Bound type of the SessionManager binding registered in TopiliApplication.configure.
 */
public final class SessionManagerKey extends d0<SessionManager> {
}
