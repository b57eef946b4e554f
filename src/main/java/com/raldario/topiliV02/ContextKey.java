package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets MoneyTransferRepositoryProvider look up the Context for the repository.
 */
public final class ContextKey extends d0<Context> {}
