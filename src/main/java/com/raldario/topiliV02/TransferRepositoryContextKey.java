/*
 * Type key for the Context that MoneyTransferRepositoryProvider resolves.
 */
package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

public final class TransferRepositoryContextKey extends TypeReference<Context> {}
