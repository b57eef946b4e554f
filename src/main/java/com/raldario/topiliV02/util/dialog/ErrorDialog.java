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

import l.f0.d.l_2;
import l.y;

public final class ErrorDialog extends Dialog {

    private final l.f0.c.a<y> onDismiss;
    private final String message;
    private final DismissListener dismissCallback;

    public ErrorDialog(Context context, String message, DismissListener dimissCallback, l.f0.c.a<y> onDismiss) {
        super(context);
        l_2.f(context, "context");
        l_2.f(onDismiss, "onDismiss");
        this.message = message;
        this.dismissCallback = dimissCallback;
        this.onDismiss = onDismiss;
    }

    @Override
    public void dismiss() {
        this.onDismiss.c();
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
        this.setCanceledOnTouchOutside(true);
        TextView messageText = (TextView)this.findViewById(ViewIds.message_txt_view);
        l_2.e(messageText, "message_txt_view");
        messageText.setText(this.message);
        ((MaterialButton)this.findViewById(ViewIds.btDialogYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ErrorDialog.this.dismiss();
            }
        });
    }
}
