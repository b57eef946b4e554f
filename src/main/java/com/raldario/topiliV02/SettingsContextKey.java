package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets SettingsProvider look up the Context that opens shared preferences.
 */
public final class SettingsContextKey extends d0<Context> {}
