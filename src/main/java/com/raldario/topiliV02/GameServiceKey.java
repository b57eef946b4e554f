package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.game.GameRepository;

import org.kodein.di.TypeReference;

/**
 * Bound type of the binding whose provider is GamesAndCardsRepositoryProvider.
 */
public final class GameServiceKey extends TypeReference<GameRepository> {}
