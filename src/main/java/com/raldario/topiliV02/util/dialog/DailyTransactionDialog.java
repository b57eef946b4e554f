/*
 * Modal dialog that lists daily total aggregates in a RecyclerView through DailyTopUpAdapter. When
 * the list is empty, it instead hides the list and title, shows the message view and moves the
 * button beneath it. Its only button calls dismiss, which runs the required onDismiss function
 * before closing.
 */
package com.raldario.topiliV02.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.model.DayTotalAggregate;
import com.raldario.topiliV02.ui.main.DailyTopUpAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DailyTransactionDialog extends Dialog {
    private final kotlin.jvm.functions.Function0<Unit> onDismiss;
    private final List<DayTotalAggregate> transactions;

    public DailyTransactionDialog(Context context, List<DayTotalAggregate> transactionList, kotlin.jvm.functions.Function0<Unit> onDismiss) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(transactionList, "transactionList");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.transactions = transactionList;
        this.onDismiss = onDismiss;
    }

    @Override
    public void dismiss() {
        this.onDismiss.invoke();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.daily_transaction_dialog_layout);
        // Back press and outside touches are off, so the button is the way out.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        ((MaterialButton)this.findViewById(ViewIds.btDialogYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DailyTransactionDialog.this.dismiss();
            }
        });

        if (!this.transactions.isEmpty()) {
            DailyTopUpAdapter dailyTopUpAdapter = new DailyTopUpAdapter(null, 1, null);
            // The adapter receives the list in the order given.
            dailyTopUpAdapter.submitList(this.transactions);
            RecyclerView historyRecyclerView = (RecyclerView) this.findViewById(ViewIds.history_recycler_view);
            // The layout manager uses the RecyclerView's own context and lays the rows out as a
            // vertical list.
            historyRecyclerView.setLayoutManager(new LinearLayoutManager(historyRecyclerView.getContext()));
            historyRecyclerView.setAdapter(dailyTopUpAdapter);
        } else {
            // No transactions: show the message and move the button below it
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(-2, -2);
            // The -2 sizes above are WRAP_CONTENT. Rule 3 is RelativeLayout.BELOW, which puts the
            // button under the message view, and rule 14 is CENTER_HORIZONTAL, with -1 meaning
            // true.
            buttonParams.addRule(3, R.id.message_txt_view);
            buttonParams.addRule(14, -1);
            // These margins are raw pixels, not dp, so their on-screen size changes with screen
            // density.
            buttonParams.setMargins(10, 10, 10, 10);
            Button yesBtn = (MaterialButton)this.findViewById(ViewIds.btDialogYes);
            Intrinsics.checkNotNullExpressionValue(yesBtn, "btDialogYes");
            // Replacing the params drops whatever positioning the layout gave the button, so only
            // the rules above apply.
            yesBtn.setLayoutParams((ViewGroup.LayoutParams)buttonParams);
            TextView messageTxt = (TextView)this.findViewById(ViewIds.message_txt_view);
            Intrinsics.checkNotNullExpressionValue(messageTxt, "message_txt_view");
            // 0 is View.VISIBLE; the 8 used below is View.GONE, which also frees the space the
            // hidden views took.
            messageTxt.setVisibility(0);
            RecyclerView historyRecView = (RecyclerView)this.findViewById(ViewIds.history_recycler_view);
            Intrinsics.checkNotNullExpressionValue(historyRecView, "history_recycler_view");
            historyRecView.setVisibility(8);
            TextView dialogTitle = (TextView)this.findViewById(ViewIds.dialog_title);
            Intrinsics.checkNotNullExpressionValue(dialogTitle, "dialog_title");
            dialogTitle.setVisibility(8);
        }
    }
}
