/*
 * Type key for the SessionManager that HomeProvider looks up.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

public final class HomeSessionKey extends TypeReference<SessionManager> {
}
