package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Second AppDatabase key in SettingsProvider, used for the transaction DAO.
 */
public final class SettingsDatabaseKeyB extends d0<AppDatabase> {}
