/*
 * Shows a dialog with a message, a quantity picker and a running total equal to quantity times
 * unitPrice. The total is formatted by NumberFormatter, any spaces become commas, and " DA" is
 * appended. This is done once for unitPrice alone and again on every quantity change. Confirm
 * passes the picker's current quantity to onConfirm and then dismisses; cancel only dismisses.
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
import com.raldario.topiliV02.util.quantityView.QuantityView;
import com.raldario.topiliV02.util.topUp.NumberFormatter;

import kotlin.Unit;

public final class QuantityDialog extends Dialog {

    private final String message;
    private final double unitPrice;
    private final kotlin.jvm.functions.Function1<Integer, Unit> onConfirm;

    /**
     * @param onConfirm callback receiving the chosen quantity when the dialog is confirmed.
     */
    public QuantityDialog(@NonNull  Context context, String message, double unitPrice, @NonNull kotlin.jvm.functions.Function1<? super Integer, Unit> onConfirm) {
        super(context);
        this.message = message;
        this.unitPrice = unitPrice;
        // The unchecked cast narrows the wildcard Function1 type so the callback can be stored and
        // invoked with an Integer argument.
        this.onConfirm = (kotlin.jvm.functions.Function1<Integer, Unit>) onConfirm;
    }

    public final kotlin.jvm.functions.Function1<Integer, Unit> getOnConfirm() {
        return onConfirm;
    }

    public final double getUnitPrice() {
        return unitPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quantity_dialog_layout);

        // Back press and outside taps are both disabled, so the dialog closes only through its two
        // buttons.
        setCancelable(false);

        setCanceledOnTouchOutside(false);

        TextView textview = findViewById(ViewIds.message_txt_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textview, "message_txt_view");
        textview.setText(message);

        TextView totalView = findViewById(ViewIds.total_txt_view);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(totalView, "total_txt_view");
        // Before any change the total shows unitPrice itself, passed to the formatter as its
        // String form (e.g. 250.0 becomes "250.0").
        totalView.setText(kotlin.text.StringsKt.replace(String.valueOf(NumberFormatter.convertToCurrency(String.valueOf(unitPrice))), " ", ",", false) +  " DA");


        QuantityView quantityView = findViewById(ViewIds.quantity_view);

        quantityView.setOnQuantityChange(new QuantityView.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(long quantity) {

                TextView totalView = findViewById(ViewIds.total_txt_view);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(totalView, "total_txt_view");
                // The long quantity times the double unitPrice gives a double, e.g. 3 × 250.0 =
                // 750.0, which is formatted and suffixed like the initial total.
                totalView.setText(kotlin.text.StringsKt.replace(
                        String.valueOf(NumberFormatter.convertToCurrency(String.valueOf(quantity * unitPrice))), " ", ",", false) +  " DA"
                    );
            }
        });

        MaterialButton btnConfirm = findViewById(ViewIds.confirm_btn);
        btnConfirm.setOnClickListener(v -> {

            // The callback runs before dismiss, so it sees the dialog still showing.
            onConfirm.invoke(quantityView.getQuantity());
            dismiss();
        });

        MaterialButton btnCancel = findViewById(ViewIds.cancel_btn);
        btnCancel.setOnClickListener(v -> {
            dismiss();
        });

    }
}
