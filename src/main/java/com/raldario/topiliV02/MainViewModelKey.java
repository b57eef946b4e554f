/*
 * Created-type key for the MainViewModel Provider binding.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.MainViewModel;

import org.kodein.di.TypeReference;

public final class MainViewModelKey extends TypeReference<MainViewModel> {}
