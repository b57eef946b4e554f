/*
 * Dialog showing one error message with a single button that calls dismiss. Dismiss runs the
 * required onDismiss function, then the optional DismissListener, then the platform close.
 */
package com.raldario.topiliV02.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.util.DismissListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ErrorDialog extends Dialog {

    private final kotlin.jvm.functions.Function0<Unit> onDismiss;
    private final String message;
    private final DismissListener dismissCallback;

    /**
     * Only context and onDismiss are null-checked; the message and the listener may be null.
     */
    public ErrorDialog(Context context, String message, DismissListener dimissCallback, kotlin.jvm.functions.Function0<Unit> onDismiss) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.message = message;
        this.dismissCallback = dimissCallback;
        this.onDismiss = onDismiss;
    }

    @Override
    public void dismiss() {
        this.onDismiss.invoke();
        DismissListener callback = this.dismissCallback;
        if (callback != null) {
            callback.onDismissed();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.error_dialog_layout);
        this.setCancelable(false);
        // Enabling outside-touch cancelling after setCancelable(false) makes the platform mark the
        // dialog cancelable again. A cancel still passes through dismiss, so both hooks run
        // however the dialog closes.
        this.setCanceledOnTouchOutside(true);
        TextView messageText = (TextView)this.findViewById(ViewIds.message_txt_view);
        Intrinsics.checkNotNullExpressionValue(messageText, "message_txt_view");
        messageText.setText(this.message);
        ((MaterialButton)this.findViewById(ViewIds.btDialogYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ErrorDialog.this.dismiss();
            }
        });
    }
}
