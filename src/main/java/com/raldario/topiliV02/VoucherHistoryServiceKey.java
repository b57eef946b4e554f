package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucherHistory.VoucherHistoryService;

import o.a.a.d0;

/**
 * Bound type of the binding whose provider is WalletProvider.
 */
public final class VoucherHistoryServiceKey extends d0<VoucherHistoryService> {
}
