package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.transfer.TransferService;

import o.a.a.d0;

/**
 * Bound type of the binding whose provider is MoneyTransferRepositoryProvider.
 */
public final class TransferServiceKey extends d0<TransferService> {}
