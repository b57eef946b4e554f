/*
 * Type key GameViewModelProvider uses to look up GameRepository.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.game.GameRepository;

import org.kodein.di.TypeReference;

public final class GameProviderServiceKey extends TypeReference<GameRepository> {
}
