package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * First AppDatabase key in TransferProvider, used for getCartDao.
 */
public final class TransferDatabaseKey extends d0<AppDatabase> {
}
