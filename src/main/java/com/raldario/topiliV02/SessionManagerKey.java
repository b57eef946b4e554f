/*
 * Bound-type key for the SessionManager Singleton built by SettingsProvider.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

public final class SessionManagerKey extends TypeReference<SessionManager> {
}
