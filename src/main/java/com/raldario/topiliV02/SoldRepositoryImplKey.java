package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.sold.impl.SoldRepositoryImpl;

import org.kodein.di.TypeReference;

/**
 * Result type of that binding, built by SoldRepositoryProvider.
 */
public final class SoldRepositoryImplKey extends TypeReference<SoldRepositoryImpl> {}
