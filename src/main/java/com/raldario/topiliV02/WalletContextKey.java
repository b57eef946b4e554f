package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Lets WalletProvider look up the Context for HistoryRepositoryImpl.
 */
public final class WalletContextKey extends TypeReference<Context> {
}
