/*
 * Dialog showing the details of one transaction history entry, appending each value to the label
 * text already in its view. The type passed in decides which side is the sender and which is the
 * receiver, while the entry's own type decides the title. Amounts are cut to whole numbers,
 * formatted by NumberFormatter, and have their spaces swapped for commas. There is no dismiss
 * hook; the button, back press or an outside touch simply close it.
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
import com.raldario.topiliV02.model.TransactionHistoryItem;
import com.raldario.topiliV02.util.topUp.NumberFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TransactionDetailDialog extends Dialog {

    private final TransactionHistoryItem transactionHistoryItem;
    private final String vendorName;
    private final String type;

    /**
     * All four arguments must be non-null.
     */
    public TransactionDetailDialog(Context context, TransactionHistoryItem transactionHistoryItem, String vendorName, String type) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(transactionHistoryItem, "transactionHistoryItem");
        Intrinsics.checkNotNullParameter(vendorName, "vendorName");
        Intrinsics.checkNotNullParameter(type, "type");
        this.transactionHistoryItem = transactionHistoryItem;
        this.vendorName = vendorName;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.transfer_detail_dialog);
        this.setCancelable(true);
        // Back press and outside touches both close it.
        this.setCanceledOnTouchOutside(true);
        TextView counterpartText;

        StringBuilder counterpartBuilder;
        // For "payment", the own vendorName is the sender and the entry's vendor is the receiver;
        // any other type swaps the two.
        if(Intrinsics.areEqual(this.type, "payment")) {
            ((TextView)this.findViewById(ViewIds.sender_txt_view)).append(" : " + this.vendorName);
            counterpartText = (TextView)this.findViewById(ViewIds.receiver_txt_view);
            counterpartBuilder = new StringBuilder();
            String separator = " : ";
            String nameVendor = transactionHistoryItem.getNameVendor();
            counterpartText.append(counterpartBuilder.append(separator).append(nameVendor).toString());
        } else {
            ((TextView)this.findViewById(ViewIds.sender_txt_view)).append(" : " + transactionHistoryItem.getNameVendor() + " ");
            counterpartText = (TextView)this.findViewById(ViewIds.receiver_txt_view);
            counterpartBuilder = new StringBuilder();

            String separator = " : ";
            String ownVendorName = this.vendorName;
            counterpartText.append(counterpartBuilder.append(separator).append(ownVendorName).toString());
        }

        TextView titleText;
        // Only "correction" gets the correction title; every other entry type is shown with the
        // versement title.
        if(Intrinsics.areEqual(transactionHistoryItem.getType(),"correction")) {
            titleText = (TextView) this.findViewById(ViewIds.dialog_title);
            Intrinsics.checkNotNullExpressionValue(titleText, "dialog_title");
            titleText.setText(this.getContext().getText(R.string.correction));
        } else {
            titleText = (TextView) this.findViewById(ViewIds.dialog_title);
            Intrinsics.checkNotNullExpressionValue(titleText, "dialog_title");
            titleText.setText(this.getContext().getText(R.string.versement));
        }

        // A missing balance after the transaction is shown as empty text
        Number afterTransactionAmount = transactionHistoryItem.getAfterTransactionAmount();
        String afterAmountText;
        if (afterTransactionAmount == null
                || (afterAmountText = StringsKt.replace(String.valueOf(NumberFormatter.convertToCurrency(String.valueOf((long) afterTransactionAmount.doubleValue()))), " ", ",", false)) == null) {
            afterAmountText = "";
        }
        ((TextView)this.findViewById(ViewIds.after_amount_txt_view)).append(" :  " + afterAmountText + " ");
        ((TextView)this.findViewById(ViewIds.amount_txt_view)).append(" : " + StringsKt.replace(String.valueOf(NumberFormatter.convertToCurrency(String.valueOf((long)transactionHistoryItem.getAmount()))), " ", ",", false) + " ");
        ((TextView)this.findViewById(ViewIds.product_txt_view)).append(" : " + transactionHistoryItem.getProduct());
        ((TextView)this.findViewById(ViewIds.date_txt_view)).append(transactionHistoryItem.getDate());
        ((MaterialButton)this.findViewById(ViewIds.btDialogYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The button only closes the dialog; no callback is notified.
                TransactionDetailDialog.this.dismiss();
            }
        });
    }
}
