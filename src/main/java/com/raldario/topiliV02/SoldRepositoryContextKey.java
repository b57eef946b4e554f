package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Lets SoldRepositoryProvider look up the Context for SoldRepositoryImpl.
 */
public final class SoldRepositoryContextKey extends TypeReference<Context> {
}
