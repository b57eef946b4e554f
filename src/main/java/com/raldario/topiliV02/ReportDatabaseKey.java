package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Lets ReportProvider look up AppDatabase to read the category DAO.
 */
public final class ReportDatabaseKey extends d0<AppDatabase> {}
