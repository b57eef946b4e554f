package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets WalletProvider look up the Context for HistoryRepositoryImpl.
 */
public final class ContextKeyB extends d0<Context> {
}
