/*
 * Type key for the AppDatabase that gives ReportProvider its category DAO.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.persistence.AppDatabase;

import org.kodein.di.TypeReference;

public final class ReportDatabaseKey extends TypeReference<AppDatabase> {}
