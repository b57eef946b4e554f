package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import org.kodein.di.TypeReference;

/**
 * Lets HistoryRepositoryProvider look up AppDatabase to read the settings DAO.
 */
public final class HistoryRepositoryDatabaseKey extends TypeReference<AppDatabase> {
}
