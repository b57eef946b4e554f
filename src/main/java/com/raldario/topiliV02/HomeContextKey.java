package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets HomeProvider look up the Context passed to MainRepositoryImpl.
 */
public final class HomeContextKey extends d0<Context> {
}
