package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Lets ReportProvider look up SessionManager for ComplainRepositoryImpl.
 */
public final class ReportSessionKey extends d0<SessionManager> {}
