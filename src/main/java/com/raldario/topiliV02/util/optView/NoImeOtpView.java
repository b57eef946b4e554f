package com.raldario.topiliV02.util.optView;

import android.content.Context;
import android.util.AttributeSet;

import com.mukesh.OtpView;

/**
 * Reports itself as not a text editor, so focusing it never opens the soft keyboard and digits
 * must be supplied some other way.
 */
public final class NoImeOtpView extends OtpView {
    public NoImeOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps the soft keyboard from opening for this view.
    @Override
    public boolean onCheckIsTextEditor() {
        return false;
    }
}
