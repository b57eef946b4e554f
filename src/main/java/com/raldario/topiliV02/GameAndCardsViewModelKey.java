package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.game.GameAndCardsViewModel;

import o.a.a.d0;

/**
 * Result type passed with GameViewModelKey for the game view-model binding.
 */
public final class GameAndCardsViewModelKey extends d0<GameAndCardsViewModel> {
}
