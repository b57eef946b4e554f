package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Lets TopUpRepositoryProvider look up the Context for TopUpRepositoryImpl.
 */
public final class TopUpRepositoryContextKey extends TypeReference<Context> {
}
