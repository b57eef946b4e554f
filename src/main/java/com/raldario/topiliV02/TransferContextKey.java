package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Lets TransferProvider look up the Context for GamesAndCardsRepositoryImpl.
 */
public final class TransferContextKey extends TypeReference<Context> {
}
