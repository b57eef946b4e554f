package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Second AppDatabase key in HomeProvider, used for the transaction DAO.
 */
public final class HomeDatabaseKey extends d0<AppDatabase> {
}
