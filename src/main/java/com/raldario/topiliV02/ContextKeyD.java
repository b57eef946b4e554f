package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets HistoryProvider look up the Context for SoldRepositoryImpl.
 */
public final class ContextKeyD extends d0<Context> {
}
