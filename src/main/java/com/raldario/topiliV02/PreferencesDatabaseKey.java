package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import o.a.a.d0;

/**
 * Lets PreferencesProvider look up AppDatabase for the item DAO.
 */
public final class PreferencesDatabaseKey extends d0<AppDatabase> {}
