package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.voucher.implementation.VoucherRepositoryImpl;

import o.a.a.d0;

/**
 * Result type of that binding, built by PaymentProvider.
 */
public final class VoucherRepositoryImplKey extends d0<VoucherRepositoryImpl> {
}
