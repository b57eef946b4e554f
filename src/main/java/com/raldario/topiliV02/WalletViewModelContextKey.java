package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets WalletViewModelProvider look up the Context for TopUpRepositoryImpl.
 */
public final class WalletViewModelContextKey extends d0<Context> {
}
