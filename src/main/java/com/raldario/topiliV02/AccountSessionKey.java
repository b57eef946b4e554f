/*
 * Type key for the SessionManager that AccountProvider resolves from the container.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

public final class AccountSessionKey extends TypeReference<SessionManager> {}
