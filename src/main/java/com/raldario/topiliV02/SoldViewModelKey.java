package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.sold.SoldViewModel;

import o.a.a.d0;

/**
 * Result type passed with SoldViewModelLookupKey for that binding.
 */
public final class SoldViewModelKey extends d0<SoldViewModel> {}
