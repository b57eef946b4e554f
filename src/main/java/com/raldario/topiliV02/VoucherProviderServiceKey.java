/*
 * Type key VoucherViewModelProvider uses to look up VoucherService.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucher.VoucherService;

import org.kodein.di.TypeReference;

public final class VoucherProviderServiceKey extends TypeReference<VoucherService> {}
