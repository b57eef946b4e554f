/*
 * Static view helpers: shrinking a TextView's text size according to its length, and showing a
 * long toast that reports dismissal.
 */
package com.raldario.topiliV02.ui;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.raldario.topiliV02.util.DismissListener;

public final class ViewUtilsKt {
    // Longer text gets a smaller size; beyond 25 characters the size is left unchanged
    public static final void changeTextSize(TextView textView, float s) {
        // For example, with s = 19, text of 10 characters keeps 19, 14 characters gives 17, 16
        // gives 16, and 20 gives 15.
        int length = textView.getText().length();
        if (length < 0 || 12 < length) {
            if (12 <= length && 15 >= length) {
                s -= 2;
            } else if (15 <= length && 18 >= length) {
                s -= 3;
            } else if (18 <= length && 25 >= length) {
                s -= 4;
            } else {
                return;
            }
        }
        textView.setTextSize(s);
    }

    public static void changeTextSize$default(TextView view, float size, int mask, Object marker) {
        // When bit 0 of mask is set, the size argument is replaced by 19.
        if ((mask & 1) != 0) {
            size = 19.0F;
        }

        changeTextSize(view, size);
    }

    public static final void displayToast(Activity activity, String message, DismissListener stateMessageCallback) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        // The callback fires right after show, not when the toast disappears.
        stateMessageCallback.onDismissed();
    }
}
