package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Lets SettingsProvider look up AppDatabase to read the item DAO.
 */
public final class SettingsDatabaseKey extends d0<AppDatabase> {}
