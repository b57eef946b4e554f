package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.MainViewModel;

import o.a.a.d0;

/**
 * Bound type of the MainViewModel binding in TopiliApplication.configure.
 */
public final class MainViewModelLookupKey extends d0<MainViewModel> {}
