package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.MainViewModel;

import o.a.a.d0;

/**
 * Result type passed with MainViewModelLookupKey for that binding.
 */
public final class MainViewModelKey extends d0<MainViewModel> {}
