package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.MainRepositoryImpl;

import o.a.a.d0;

/**
 * Result type of the Home binding, built by HomeProvider.
 */
public final class MainRepositoryImplKey extends d0<MainRepositoryImpl> {}
