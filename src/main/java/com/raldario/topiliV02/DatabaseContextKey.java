/*
 * Type key for the Context that DatabaseProvider passes to getDatabase.
 */
package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

public final class DatabaseContextKey extends TypeReference<Context> {}
