package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets PreferencesProvider fetch the Context passed to AuthRepositoryImp.
 */
public final class PreferencesContextKey extends d0<Context> {}
