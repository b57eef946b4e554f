/*
 * Type key for the AppDatabase that gives SettingsProvider's user-info DAO.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import org.kodein.di.TypeReference;

public final class SettingsDatabaseKey extends TypeReference<AppDatabase> {}
