package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Lets HistoryProvider look up the Context for SoldRepositoryImpl.
 */
public final class HistoryContextKey extends TypeReference<Context> {
}
