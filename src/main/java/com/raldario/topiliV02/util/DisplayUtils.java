/*
 * Converts a dp value to pixels using the display density of the given context's resources.
 */
package com.raldario.topiliV02.util;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayUtils {

    public static final int dpToPx(int dp, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources r = context.getResources();
        Intrinsics.checkNotNullExpressionValue(r, "context.resources");
        // The integer math truncates, and 160 dpi is the one-to-one baseline, so 10 dp at 240 dpi
        // gives 10*240/160 = 15 px.
        return dp * r.getDisplayMetrics().densityDpi / 160;
    }

}
