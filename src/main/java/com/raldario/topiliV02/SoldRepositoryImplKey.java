package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.sold.impl.SoldRepositoryImpl;

import o.a.a.d0;

/**
 * Result type of that binding, built by HistoryProvider.
 */
public final class SoldRepositoryImplKey extends d0<SoldRepositoryImpl> {}
