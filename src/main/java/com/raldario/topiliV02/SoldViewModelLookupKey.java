/*
 * Bound-type key that callers use to obtain a SoldViewModel.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.sold.SoldViewModel;

import org.kodein.di.TypeReference;

public final class SoldViewModelLookupKey extends TypeReference<SoldViewModel> {}
