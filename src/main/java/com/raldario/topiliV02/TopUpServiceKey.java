package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.topUp.TopUpService;

import o.a.a.d0;

/**
 * Bound type of the binding whose provider is WalletViewModelProvider.
 */
public final class TopUpServiceKey extends d0<TopUpService> {
}
