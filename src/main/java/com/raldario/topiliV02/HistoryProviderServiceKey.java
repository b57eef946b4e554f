package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucherHistory.VoucherHistoryService;

import o.a.a.d0;

/**
 * Lets HistoryViewModelProvider resolve the binding registered under VoucherHistoryServiceKey.
 */
public final class HistoryProviderServiceKey extends d0<VoucherHistoryService> {
}
