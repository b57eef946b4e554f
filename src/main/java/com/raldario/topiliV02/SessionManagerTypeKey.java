package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Result type paired with SessionManagerKey for the SettingsProvider binding.
 */
public final class SessionManagerTypeKey extends d0<SessionManager> {
}
