package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucher.VoucherService;

import o.a.a.d0;

/**
 * Bound type of the binding whose provider is PaymentProvider.
 */
public final class VoucherServiceKey extends d0<VoucherService> {
}
