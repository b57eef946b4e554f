package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucherHistory.VoucherHistoryService;

import org.kodein.di.TypeReference;

/**
 * Bound type of the binding whose provider is HistoryRepositoryProvider.
 */
public final class VoucherHistoryServiceKey extends TypeReference<VoucherHistoryService> {
}
