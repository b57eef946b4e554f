/*
 * Type key HistoryViewModelProvider uses to look up VoucherHistoryService.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucherHistory.VoucherHistoryService;

import org.kodein.di.TypeReference;

public final class HistoryProviderServiceKey extends TypeReference<VoucherHistoryService> {
}
