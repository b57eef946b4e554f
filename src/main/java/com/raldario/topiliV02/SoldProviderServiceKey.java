package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.soldVoucher.SoldVoucherService;

import o.a.a.d0;

/**
 * Lets SoldViewModelProvider resolve the binding registered under SoldVoucherServiceKey.
 */
public final class SoldProviderServiceKey extends d0<SoldVoucherService> {
}
