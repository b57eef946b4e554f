package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.game.GameRepository;

import o.a.a.d0;

/**
 * Bound type of the binding whose provider is TransferProvider.
 */
public final class GameServiceKey extends d0<GameRepository> {}
