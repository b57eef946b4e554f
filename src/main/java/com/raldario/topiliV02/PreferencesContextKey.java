/*
 * Type key for the Context that PreferencesProvider passes to AuthRepositoryImp.
 */
package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

public final class PreferencesContextKey extends TypeReference<Context> {}
