package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

/**
 * Lets GamesAndCardsRepositoryProvider look up SessionManager for GamesAndCardsRepositoryImpl.
 */
public final class GamesAndCardsRepositorySessionKey extends TypeReference<SessionManager> {
}
