package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Second Context key, used only to open shared preferences.
 */
public final class HomeContextKeyB extends d0<Context> {
}
