package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets AccountProvider look up the Context for RegisterRepositoryImpl.
 */
public final class AccountContextKey extends d0<Context> {}
