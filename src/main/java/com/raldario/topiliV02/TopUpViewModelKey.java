/*
 * Created-type key for the TopUpViewModel Provider binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.topup.TopUpViewModel;

import org.kodein.di.TypeReference;

public final class TopUpViewModelKey extends TypeReference<TopUpViewModel> {}
