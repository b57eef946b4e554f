package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.complain.contract.ComplainService;

import o.a.a.d0;

/**
 * Lets ComplainViewModelProvider resolve the binding registered under ComplainServiceKey.
 */
public final class ComplainProviderServiceKey extends d0<ComplainService> {
}
