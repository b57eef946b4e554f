package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.gameAndCards.implementation.GamesAndCardsRepositoryImpl;

import org.kodein.di.TypeReference;

/**
 * Result type of that binding, built by GamesAndCardsRepositoryProvider.
 */
public final class GamesAndCardsRepositoryImplKey extends TypeReference<GamesAndCardsRepositoryImpl> {
}
