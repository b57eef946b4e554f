package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

/**
 * Lets TopUpRepositoryProvider look up SessionManager for TopUpRepositoryImpl.
 */
public final class TopUpRepositorySessionKey extends TypeReference<SessionManager> {
}
