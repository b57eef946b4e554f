package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Key that DatabaseProvider uses to fetch the Context for AppDatabase.getInstance.
 */
public final class DatabaseContextKey extends d0<Context> {}
