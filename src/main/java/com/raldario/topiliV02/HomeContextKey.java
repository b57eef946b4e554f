/*
 * Type key for the Context that HomeProvider passes to MainRepositoryImpl.
 */
package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

public final class HomeContextKey extends TypeReference<Context> {
}
