package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Lets PreferencesProvider look up the SessionManager built by SettingsProvider.
 */
public final class PreferencesSessionKey extends d0<SessionManager> {}
