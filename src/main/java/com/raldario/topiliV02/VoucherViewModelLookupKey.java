/*
 * Bound-type key that callers use to obtain a VoucherViewModel from the container.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.VoucherViewModel;

import org.kodein.di.TypeReference;

public final class VoucherViewModelLookupKey extends TypeReference<VoucherViewModel> {}
