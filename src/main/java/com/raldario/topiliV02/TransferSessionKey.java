package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Lets TransferProvider look up SessionManager for GamesAndCardsRepositoryImpl.
 */
public final class TransferSessionKey extends d0<SessionManager> {
}
