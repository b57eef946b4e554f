package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.VoucherViewModel;

import o.a.a.d0;

/**
 * Result type passed with VoucherViewModelLookupKey for that binding.
 */
public final class VoucherViewModelKey extends d0<VoucherViewModel> {}
