/*
 * Created-type key for the GameAndCardsViewModel Singleton binding.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.game.GameAndCardsViewModel;

import org.kodein.di.TypeReference;

public final class GameAndCardsViewModelKey extends TypeReference<GameAndCardsViewModel> {
}
