/*
 * Type key MainViewModelProvider uses to look up MainService.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.MainService;

import org.kodein.di.TypeReference;

public final class MainServiceProviderKey extends TypeReference<MainService> {}
