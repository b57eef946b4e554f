package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Result type passed alongside AppDatabaseKey when the database binding is built.
 */
public final class AppDatabaseTypeKey extends d0<AppDatabase> {}
