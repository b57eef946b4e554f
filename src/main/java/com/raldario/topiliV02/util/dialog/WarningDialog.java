/*
 * Asks the user to confirm an operation by showing an amount and a phone or client line, with
 * confirm and cancel buttons. Confirm and cancel each call the optional Confirmable listener
 * before dismissing, and every dismiss runs onDismiss first. The second constructor fills in
 * defaults from mask bits and falls back to NoOpAction for onDismiss.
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
import com.raldario.topiliV02.ui.Confirmable;

import kotlin.Unit;

public final class WarningDialog extends Dialog {

    private final String message;
    private final String amount;
    private final boolean isClient;
    private final Confirmable listener;
    /**
     * Invoked without a null check in dismiss, so it must be non-null when the dialog closes.
     */
    private final kotlin.jvm.functions.Function0<Unit> onDismiss;

    /**
     * @param listener notified when the dialog is confirmed or cancelled.
     */
    public WarningDialog(@NonNull  Context context, String message, String amount,
                         Confirmable listener, kotlin.jvm.functions.Function0<Unit> onDismiss, boolean isClient) {
        super(context);

        this.message = message;
        this.amount = amount;
        this.listener = listener;
        this.onDismiss = onDismiss;
        this.isClient = isClient;
    }

    public WarningDialog(@NonNull Context context, String message, String amount,
                        Confirmable listener, kotlin.jvm.functions.Function0<Unit> onDismiss, boolean isClient, int n, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 8 drops the listener, bit 16 uses NoOpAction as onDismiss, and bit 32 forces
        // isClient to true. For example, n = 24 gives no listener and a no-op dismiss.
        this(context, message, amount, ((n & 8) != 0) ? null : listener,
                ((n & 16) != 0) ? NoOpAction.INSTANCE : onDismiss, ((n & 32) != 0) ? true : isClient);

    }

    public final Confirmable getListener() {
        return listener;
    }

    @Override
    public void dismiss() {

        onDismiss.invoke();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warning_dialog_layout);

        setCancelable(false);

        setCanceledOnTouchOutside(false);

        TextView amountView = findViewById(ViewIds.amount_txt_view);
        // append keeps the layout's existing label text and adds ": " plus the amount with its
        // spaces turned into commas.
        amountView.append(": " + kotlin.text.StringsKt.replace(
                this.amount, " ", ",", false));

        // For non-clients the phone line's label is replaced by the client string before the
        // message is appended, so both cases end as label, ": " and message.
        if (!this.isClient) {

            TextView textview = findViewById(ViewIds.phone_txt_view);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textview, "phone_txt_view");
            textview.setText(getContext().getString(R.string.client));
        }

        TextView phoneView = findViewById(ViewIds.phone_txt_view);
        phoneView.append(": " + message);


        MaterialButton btnConfirm = findViewById(ViewIds.confirm_btn);
        btnConfirm.setOnClickListener(v -> {

            // The listener is called before dismiss, so its callback runs while the dialog is
            // still showing.
            if (listener != null) listener.confirm();
            dismiss();
        });

        MaterialButton btnCancel = findViewById(ViewIds.cancel_btn);
        btnCancel.setOnClickListener(v -> {

            // Cancel also goes through dismiss, so onDismiss runs after either button.
            if (listener != null) listener.cancel();
            dismiss();
        });

    }
}
