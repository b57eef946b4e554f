package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.topup.TopUpViewModel;

import o.a.a.d0;

/**
 * Result type passed with TopUpViewModelLookupKey for that binding.
 */
public final class TopUpViewModelKey extends d0<TopUpViewModel> {}
