package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Bound type of the database binding; the concrete subclass keeps AppDatabase readable through
 * reflection.
 */
public final class AppDatabaseKey extends d0<AppDatabase> {}
