package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.history.HistoryRepositoryImpl;

import org.kodein.di.TypeReference;

/**
 * Result type of that binding, built by HistoryRepositoryProvider.
 */
public final class HistoryRepositoryImplKey extends TypeReference<HistoryRepositoryImpl> {
}
