/*
 * Created-type key for the SoldViewModel Provider binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.topUpVoucher.sold.SoldViewModel;

import org.kodein.di.TypeReference;

public final class SoldViewModelKey extends TypeReference<SoldViewModel> {}
