/*
 * Bound-type key that callers use to obtain the GameAndCardsViewModel.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.game.GameAndCardsViewModel;

import org.kodein.di.TypeReference;

public final class GameViewModelKey extends TypeReference<GameAndCardsViewModel> {
}
