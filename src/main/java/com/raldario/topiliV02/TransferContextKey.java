package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets TransferProvider look up the Context for GamesAndCardsRepositoryImpl.
 */
public final class TransferContextKey extends d0<Context> {
}
