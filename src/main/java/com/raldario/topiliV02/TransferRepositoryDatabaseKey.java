/*
 * Type key for the AppDatabase that gives the transfer provider's settings DAO.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import org.kodein.di.TypeReference;

public final class TransferRepositoryDatabaseKey extends TypeReference<AppDatabase> {}
