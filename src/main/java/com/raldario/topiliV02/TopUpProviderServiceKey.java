package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.topUp.TopUpService;

import o.a.a.d0;

/**
 * Lets TopUpViewModelProvider resolve the binding registered under TopUpServiceKey.
 */
public final class TopUpProviderServiceKey extends d0<TopUpService> {}
