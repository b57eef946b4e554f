/*
 * Created-type key for the VoucherViewModel Provider binding.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.VoucherViewModel;

import org.kodein.di.TypeReference;

public final class VoucherViewModelKey extends TypeReference<VoucherViewModel> {}
