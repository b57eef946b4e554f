package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Lets PaymentProvider look up SessionManager for VoucherRepositoryImpl.
 */
public final class PaymentSessionKey extends d0<SessionManager> {
}
