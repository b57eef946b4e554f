/*
 * Type key SoldViewModelProvider uses to look up SoldVoucherService.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.soldVoucher.SoldVoucherService;

import org.kodein.di.TypeReference;

public final class SoldProviderServiceKey extends TypeReference<SoldVoucherService> {
}
