package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.topUp.TopUpService;

import org.kodein.di.TypeReference;

/**
 * Bound type of the binding whose provider is TopUpRepositoryProvider.
 */
public final class TopUpServiceKey extends TypeReference<TopUpService> {
}
