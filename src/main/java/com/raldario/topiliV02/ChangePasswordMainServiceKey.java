package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.MainService;

import o.a.a.d0;

/**
 * Lets ChangePasswordViewModelProvider resolve the binding registered under MainServiceKey.
 */
public final class ChangePasswordMainServiceKey extends d0<MainService> {
}
