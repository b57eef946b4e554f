package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Lets HistoryProvider look up AppDatabase to read the settings DAO.
 */
public final class AppDatabaseKeyD extends d0<AppDatabase> {
}
