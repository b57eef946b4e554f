/*
 * Bound-type key that callers use to obtain a TopUpViewModel.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.topup.TopUpViewModel;

import org.kodein.di.TypeReference;

public final class TopUpViewModelLookupKey extends TypeReference<TopUpViewModel> {}
