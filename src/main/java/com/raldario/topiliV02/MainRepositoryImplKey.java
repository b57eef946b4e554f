/*
 * Created-type key for the home binding, filled by HomeProvider.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.MainRepositoryImpl;

import org.kodein.di.TypeReference;

public final class MainRepositoryImplKey extends TypeReference<MainRepositoryImpl> {}
