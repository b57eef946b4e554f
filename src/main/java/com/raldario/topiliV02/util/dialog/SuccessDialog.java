/*
 * Shows a non-cancellable message with a single confirm button that closes it. Every dismiss, from
 * the button or any other caller, runs onDismiss, then notifies the optional DismissListener, then
 * closes the dialog.
 */
package com.raldario.topiliV02.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.util.DismissListener;

import kotlin.Unit;

public final class SuccessDialog extends Dialog {

    private final String message;
    /**
     * Optional; dismiss checks it for null before calling it.
     */
    private final DismissListener dismissListener;
    /**
     * Invoked without a null check on each dismiss, before the listener.
     */
    private final kotlin.jvm.functions.Function0<Unit> onDismiss;

    public SuccessDialog(@NonNull  Context context, String message,
                         DismissListener dismissListener, @NonNull kotlin.jvm.functions.Function0<Unit> onDismiss) {
        super(context);

        this.message = message;
        this.dismissListener = dismissListener;
        this.onDismiss = onDismiss;
    }

    @Override
    public void dismiss() {

        onDismiss.invoke();
        if (this.dismissListener != null) this.dismissListener.onDismissed();

        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_dialog_layout);

        // Back press and outside taps cannot close it, so for the user the button is the only way
        // out.
        setCancelable(false);

        setCanceledOnTouchOutside(false);

        TextView textview = findViewById(ViewIds.message_txt_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textview, "message_txt_view");
        textview.setText(message);


        MaterialButton btnConfirm = findViewById(ViewIds.confirm_btn);
        btnConfirm.setOnClickListener(v -> {

            // Goes through the overridden dismiss, so both callbacks run.
            dismiss();
        });
    }
}
