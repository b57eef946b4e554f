/*
 * Bound-type key under which configure registers HomeProvider.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.MainService;

import org.kodein.di.TypeReference;

public final class MainServiceKey extends TypeReference<MainService> {}
