package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.voucher.VoucherService;

import o.a.a.d0;

/**
 * Lets VoucherViewModelProvider resolve the binding registered under VoucherServiceKey.
 */
public final class VoucherProviderServiceKey extends d0<VoucherService> {}
