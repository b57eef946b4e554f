/*
 * Type key TopUpViewModelProvider uses to look up TopUpService.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.topUp.TopUpService;

import org.kodein.di.TypeReference;

public final class TopUpProviderServiceKey extends TypeReference<TopUpService> {}
