package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.soldVoucher.SoldVoucherService;

import o.a.a.d0;

/**
 * Bound type of the binding whose provider is HistoryProvider.
 */
public final class SoldVoucherServiceKey extends d0<SoldVoucherService> {}
