package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.game.GameRepository;

import o.a.a.d0;

/**
 * Lets GameViewModelProvider resolve the binding registered under GameServiceKey.
 */
public final class GameProviderServiceKey extends d0<GameRepository> {
}
