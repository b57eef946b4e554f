/*
 * Created-type key for the MoneyTransferRepositoryImpl that MoneyTransferRepositoryProvider builds
 * in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.transfer.implementation.MoneyTransferRepositoryImpl;

import org.kodein.di.TypeReference;

public final class TransferRepositoryImplKey extends TypeReference<MoneyTransferRepositoryImpl> {}
