package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import org.kodein.di.TypeReference;

/**
 * Second AppDatabase key in TransferProvider, used for the settings DAO.
 */
public final class TransferDatabaseKeyB extends TypeReference<AppDatabase> {
}
