package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

/**
 * Lets HistoryProvider look up SessionManager for SoldRepositoryImpl.
 */
public final class HistorySessionKey extends TypeReference<SessionManager> {
}
