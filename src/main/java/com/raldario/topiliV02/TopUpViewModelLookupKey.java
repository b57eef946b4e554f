package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.topup.TopUpViewModel;

import o.a.a.d0;

/**
 * Bound type of the TopUpViewModel binding in TopiliApplication.configure.
 */
public final class TopUpViewModelLookupKey extends d0<TopUpViewModel> {}
