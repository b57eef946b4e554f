/*
 * Bound-type key that callers use to obtain a MainViewModel.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.MainViewModel;

import org.kodein.di.TypeReference;

public final class MainViewModelLookupKey extends TypeReference<MainViewModel> {}
