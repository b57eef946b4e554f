/*
 * Bound-type key under which configure registers PaymentProvider.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucher.VoucherService;

import org.kodein.di.TypeReference;

public final class VoucherServiceKey extends TypeReference<VoucherService> {
}
