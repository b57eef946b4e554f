package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.game.GameAndCardsViewModel;

import o.a.a.d0;

/**
 * Bound type of the game view-model binding in TopiliApplication.configure.
 */
public final class GameViewModelKey extends d0<GameAndCardsViewModel> {
}
