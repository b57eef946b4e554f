package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Lets GamesAndCardsRepositoryProvider look up the Context for GamesAndCardsRepositoryImpl.
 */
public final class GamesAndCardsRepositoryContextKey extends TypeReference<Context> {
}
