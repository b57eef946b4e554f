/*
 * Created-type key for the AppDatabase binding that DatabaseProvider fills.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import org.kodein.di.TypeReference;

public final class AppDatabaseTypeKey extends TypeReference<AppDatabase> {}
