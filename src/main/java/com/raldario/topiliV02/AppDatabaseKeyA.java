package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * First AppDatabase key in MoneyTransferRepositoryProvider, for the settings DAO.
 */
public final class AppDatabaseKeyA extends d0<AppDatabase> {}
