package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

/**
 * Lets SoldRepositoryProvider look up SessionManager for SoldRepositoryImpl.
 */
public final class SoldRepositorySessionKey extends TypeReference<SessionManager> {
}
