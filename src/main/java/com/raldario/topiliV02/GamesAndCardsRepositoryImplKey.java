package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.gameAndCards.implementation.GamesAndCardsRepositoryImpl;

import o.a.a.d0;

/**
 * Result type of that binding, built by TransferProvider.
 */
public final class GamesAndCardsRepositoryImplKey extends d0<GamesAndCardsRepositoryImpl> {
}
