package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.topUp.implementation.TopUpRepositoryImpl;

import o.a.a.d0;

/**
 * Result type of that binding, the TopUpRepositoryImpl built by WalletViewModelProvider.
 */
public final class TopUpRepositoryImplKey extends d0<TopUpRepositoryImpl> {
}
