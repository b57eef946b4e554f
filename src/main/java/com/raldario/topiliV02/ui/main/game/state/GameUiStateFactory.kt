package com.raldario.topiliV02.ui.main.game.state

import com.raldario.topiliV02.model.GamesAndCards
import com.raldario.topiliV02.model.Product

/** GameUiState with only the games (shops) or only the products (items) of a game. */
fun GameUiState(shops: List<GamesAndCards>? = null, items: List<Product>? = null): GameUiState =
    GameUiState(shops, null, items)
