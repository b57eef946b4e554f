package com.raldario.topiliV02.util;

import android.content.Context;
import android.content.res.Resources;

import l.f0.d.l_2;

public final class DisplayUtils {

    public static final int dpToPx(int dp, Context context) {
        l_2.f(context, "context");
        Resources r = context.getResources();
        l_2.e(r, "context.resources");
        return dp * r.getDisplayMetrics().densityDpi / 160;
    }

}
