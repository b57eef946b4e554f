package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.transfer.implementation.MoneyTransferRepositoryImpl;

import o.a.a.d0;

/**
 * Result type of that binding, built as MoneyTransferRepositoryImpl.
 */
public final class TransferRepositoryImplKey extends d0<MoneyTransferRepositoryImpl> {}
