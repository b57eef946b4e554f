package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.history.HistoryRepositoryImpl;

import o.a.a.d0;

/**
 * Result type of that binding, built by WalletProvider.
 */
public final class HistoryRepositoryImplKey extends d0<HistoryRepositoryImpl> {
}
