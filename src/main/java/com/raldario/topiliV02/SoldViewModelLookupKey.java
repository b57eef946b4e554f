package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.sold.SoldViewModel;

import o.a.a.d0;

/**
 * Bound type of the SoldViewModel binding in TopiliApplication.configure.
 */
public final class SoldViewModelLookupKey extends d0<SoldViewModel> {}
