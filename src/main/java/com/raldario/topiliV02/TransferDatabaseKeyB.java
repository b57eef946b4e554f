package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Second AppDatabase key in TransferProvider, used for the settings DAO.
 */
public final class TransferDatabaseKeyB extends d0<AppDatabase> {
}
