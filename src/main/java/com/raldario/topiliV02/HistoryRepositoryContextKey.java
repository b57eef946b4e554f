package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Lets HistoryRepositoryProvider look up the Context for HistoryRepositoryImpl.
 */
public final class HistoryRepositoryContextKey extends TypeReference<Context> {
}
