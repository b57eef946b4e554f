package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Lets WalletProvider look up AppDatabase to read the settings DAO.
 */
public final class WalletDatabaseKey extends d0<AppDatabase> {
}
