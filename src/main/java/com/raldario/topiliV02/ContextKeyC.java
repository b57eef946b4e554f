package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets PaymentProvider look up the Context for VoucherRepositoryImpl.
 */
public final class ContextKeyC extends d0<Context> {
}
