package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

/**
 * Lets HistoryRepositoryProvider look up SessionManager for HistoryRepositoryImpl.
 */
public final class HistoryRepositorySessionKey extends TypeReference<SessionManager> {
}
