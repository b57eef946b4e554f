package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

/**
 * Lets TransferProvider look up SessionManager for GamesAndCardsRepositoryImpl.
 */
public final class TransferSessionKey extends TypeReference<SessionManager> {
}
