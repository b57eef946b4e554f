package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import org.kodein.di.TypeReference;

/**
 * First AppDatabase key in GamesAndCardsRepositoryProvider, used for getCartDao.
 */
public final class GamesAndCardsRepositoryDatabaseKey extends TypeReference<AppDatabase> {
}
