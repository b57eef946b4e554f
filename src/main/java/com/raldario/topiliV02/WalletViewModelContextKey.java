package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Lets WalletViewModelProvider look up the Context for TopUpRepositoryImpl.
 */
public final class WalletViewModelContextKey extends TypeReference<Context> {
}
