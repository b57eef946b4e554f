/*
 * Bound-type key under which configure registers MoneyTransferRepositoryProvider.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.transfer.TransferService;

import org.kodein.di.TypeReference;

public final class TransferServiceKey extends TypeReference<TransferService> {}
