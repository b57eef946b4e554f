package com.raldario.topiliV02.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A picker field: reports itself as not a text editor, so focusing it never opens the soft
 * keyboard; its text is set from a list (as NoImeOtpView does for the OTP digits).
 */
public final class NoImeEditText extends TextInputEditText {
    public NoImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return false;
    }
}
