/*
 * Modal dialog that reports a network problem and offers yes and no buttons. Each button notifies
 * the optional DismissListener, then calls confirm or cancel on the optional Confirmable, then
 * calls dismiss. Dismiss runs the required onDismiss function and writes an error-level log line
 * before closing. The listener is called from the buttons, not from dismiss, so a dismiss
 * triggered any other way skips it.
 */
package com.raldario.topiliV02.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.ui.Confirmable;
import com.raldario.topiliV02.util.DismissListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class NetworkDisruptedDialog extends Dialog {

    private final kotlin.jvm.functions.Function0<Unit> onDismiss;
    private final String message;
    private final DismissListener dismissCallback;
    private final Confirmable confirmCallback;

    /**
     * Only context and onDismiss are null-checked; the message and both callbacks may be null.
     */
    public NetworkDisruptedDialog(Context context, String message, DismissListener dimissCallback, Confirmable confirmCallback, kotlin.jvm.functions.Function0<Unit> onDismiss) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.message = message;
        this.dismissCallback = dimissCallback;
        this.confirmCallback = confirmCallback;
        this.onDismiss = onDismiss;
    }

    public final Confirmable getConfirmCallback() {
        return this.confirmCallback;
    }

    public final DismissListener getDismissCallback() {
        return this.dismissCallback;
    }

    @Override
    public void dismiss() {
        this.onDismiss.invoke();
        String logMessage = "Clean from message stack";
        // Logged at error level under the AppDebug tag on every dismiss.
        Log.e("AppDebug", logMessage);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.network_disrupted_dialog_layout);
        this.setCancelable(false);
        // Back press and outside touches are off, so only the buttons close it from the screen.
        this.setCanceledOnTouchOutside(false);
        TextView messageText = (TextView)this.findViewById(ViewIds.message_txt_view);
        Intrinsics.checkNotNullExpressionValue(messageText, "message_txt_view");
        messageText.setText(this.message);
        ((MaterialButton)this.findViewById(ViewIds.btDialogYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener hears of the close before the Confirmable acts, and dismiss follows
                // both.
                DismissListener dismissListener = NetworkDisruptedDialog.this.getDismissCallback();
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }

                Confirmable confirmable = NetworkDisruptedDialog.this.getConfirmCallback();
                if (confirmable != null) {
                    confirmable.confirm();
                }

                NetworkDisruptedDialog.this.dismiss();
            }
        });
        ((MaterialButton)this.findViewById(ViewIds.btDialogNo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same order as the yes button, with cancel in place of confirm.
                DismissListener dismissListener = NetworkDisruptedDialog.this.getDismissCallback();
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }

                Confirmable confirmable = NetworkDisruptedDialog.this.getConfirmCallback();
                if (confirmable != null) {
                    confirmable.cancel();
                }

                NetworkDisruptedDialog.this.dismiss();
            }
        });
    }
}
