package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.VoucherViewModel;

import o.a.a.d0;

/**
 * Bound type of the VoucherViewModel binding in TopiliApplication.configure.
 */
public final class VoucherViewModelLookupKey extends d0<VoucherViewModel> {}
