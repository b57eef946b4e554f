/*
 * Bound-type key for the AppDatabase Singleton binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import org.kodein.di.TypeReference;

public final class AppDatabaseKey extends TypeReference<AppDatabase> {}
