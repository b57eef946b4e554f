package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import org.kodein.di.TypeReference;

/**
 * Second AppDatabase key in GamesAndCardsRepositoryProvider, used for the settings DAO.
 */
public final class GamesAndCardsRepositoryDatabaseKeyB extends TypeReference<AppDatabase> {
}
