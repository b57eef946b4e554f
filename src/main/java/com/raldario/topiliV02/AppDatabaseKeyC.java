package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Lets HomeProvider look up AppDatabase to read the settings DAO.
 */
public final class AppDatabaseKeyC extends d0<AppDatabase> {}
