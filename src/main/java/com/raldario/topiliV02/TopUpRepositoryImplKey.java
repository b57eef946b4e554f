package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.topUp.implementation.TopUpRepositoryImpl;

import org.kodein.di.TypeReference;

/**
 * Result type of that binding, the TopUpRepositoryImpl built by TopUpRepositoryProvider.
 */
public final class TopUpRepositoryImplKey extends TypeReference<TopUpRepositoryImpl> {
}
