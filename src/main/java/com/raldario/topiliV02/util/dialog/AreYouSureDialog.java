/*
 * Confirmation dialog that shows a message, an optional title from a string resource, and yes and
 * no buttons. Yes calls confirm and no calls cancel on the optional Confirmable, and both then
 * call dismiss. Dismiss runs the required onDismiss function, then the optional DismissListener,
 * then the platform close. Back press and outside touches are turned off, so the buttons or an
 * explicit dismiss call are what close it.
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
import com.raldario.topiliV02.ui.Confirmable;
import com.raldario.topiliV02.util.DismissListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AreYouSureDialog extends Dialog {

    private final kotlin.jvm.functions.Function0<Unit> onDismiss;
    private final String message;
    private final DismissListener dismissCallback;
    private final Integer titleResId;
    private final Confirmable confirmCallback;

    /**
     * Only context and onDismiss are null-checked; the message, the title resource and both
     * callbacks may be null.
     */
    public AreYouSureDialog(Context context, String message, Integer titleResId, DismissListener dismissCallback, Confirmable confirmCallback, kotlin.jvm.functions.Function0<Unit> onDismiss) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.message = message;
        this.titleResId = titleResId;
        this.dismissCallback = dismissCallback;
        this.confirmCallback = confirmCallback;
        this.onDismiss = onDismiss;
    }

    public final Confirmable getConfirmCallback() {
        return this.confirmCallback;
    }

    /**
     * onDismiss always runs before the listener, and both run before the window goes away.
     */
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
        this.setContentView(R.layout.are_you_sure_dialog_layout);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        TextView messageText = (TextView)this.findViewById(ViewIds.message_txt_view);
        Intrinsics.checkNotNullExpressionValue(messageText, "message_txt_view");
        messageText.setText(this.message);
        Integer titleRes = this.titleResId;
        TextView dialogTitle;
        // With no title resource, the title view keeps whatever text the layout gives it.
        if (titleRes != null) {
            int title = titleRes.intValue();
            dialogTitle = (TextView)this.findViewById(ViewIds.dialog_title);
            dialogTitle.setText(title);
        }

        ((MaterialButton)this.findViewById(ViewIds.btDialogYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Confirmable callback = AreYouSureDialog.this.getConfirmCallback();
                if (callback != null) {
                    // The callback runs before dismiss, so confirm finishes before onDismiss and
                    // the listener fire.
                    callback.confirm();
                }

                AreYouSureDialog.this.dismiss();
            }
        });
        ((MaterialButton)this.findViewById(ViewIds.btDialogNo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Confirmable callback = AreYouSureDialog.this.getConfirmCallback();
                if (callback != null) {
                    callback.cancel();
                }

                // Cancel also ends in dismiss, so the dismiss hooks run for either answer.
                AreYouSureDialog.this.dismiss();
            }
        });
    }
}
