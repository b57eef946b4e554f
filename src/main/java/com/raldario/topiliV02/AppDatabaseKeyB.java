package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Second AppDatabase key in MoneyTransferRepositoryProvider, for the transaction DAO.
 */
public final class AppDatabaseKeyB extends d0<AppDatabase> {}
