/*
 * Modal dialog that makes the user enter a new PIN twice. Once both entries agree and are four
 * characters long, it stores the PIN in SharedPreferences under the username and sets first_run to
 * false. Each tap of the confirm button first clears both fields' error state, then validates, and
 * either saves and dismisses or marks both fields in error. Dismiss runs the required onDismiss
 * function before closing. With back press and outside touches disabled, a valid PIN is the only
 * way the button closes it.
 */
package com.raldario.topiliV02.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ChangePinDialog extends Dialog {

    private final SharedPreferences preferences;
    private final kotlin.jvm.functions.Function0<Unit> onDismiss;
    private final String username;

    public ChangePinDialog(Context context,
                           SharedPreferences sharedPreferences,
                           String username,
                           kotlin.jvm.functions.Function0<Unit> onDismiss) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.preferences = sharedPreferences;
        this.username = username;
        this.onDismiss = onDismiss;
    }

    /**
     * Static accessor that the click listener uses to reach the private preferences field.
     */
    public static final SharedPreferences getPreferences(ChangePinDialog dialog) {
        return dialog.preferences;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public void dismiss() {
        this.onDismiss.invoke();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.force_change_pin_dialog_layout);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        ((Button)this.findViewById(ViewIds.btDialogYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TextInputLayout pinLayout = (TextInputLayout)ChangePinDialog.this.findViewById(ViewIds.pin_1__layout);
                Intrinsics.checkNotNullExpressionValue(pinLayout, "pin_1__layout");
                // An empty error string hides the error, so the mark from a previous failed
                // attempt goes away before the new check.
                pinLayout.setError("");
                pinLayout = (TextInputLayout)ChangePinDialog.this.findViewById(ViewIds.pin_2_layout);
                Intrinsics.checkNotNullExpressionValue(pinLayout, "pin_2_layout");
                pinLayout.setError("");
                pinLayout = (TextInputLayout)ChangePinDialog.this.findViewById(ViewIds.pin_1__layout);
                Intrinsics.checkNotNullExpressionValue(pinLayout, "pin_1__layout");
                // Removing the error icon keeps the later blank-space error from showing an icon
                // beside the field.
                pinLayout.setErrorIconDrawable(null);
                pinLayout = (TextInputLayout)ChangePinDialog.this.findViewById(ViewIds.pin_2_layout);
                Intrinsics.checkNotNullExpressionValue(pinLayout, "pin_2_layout");
                pinLayout.setErrorIconDrawable(null);
                AppCompatEditText pinText = (TextInputEditText)ChangePinDialog.this.findViewById(ViewIds.pin_1_edit_txt);
                Intrinsics.checkNotNullExpressionValue(pinText, "pin_1_edit_txt");
                // The PIN must have four digits and match its confirmation
                if (String.valueOf(pinText.getText()).length() == 4) {
                    // The length test above counts characters of the text, so any four-character
                    // entry passes it.
                    pinText = (TextInputEditText)ChangePinDialog.this.findViewById(ViewIds.pin_1_edit_txt);
                    Intrinsics.checkNotNullExpressionValue(pinText, "pin_1_edit_txt");
                    String pin1 = String.valueOf(pinText.getText());
                    pinText = (TextInputEditText)ChangePinDialog.this.findViewById(ViewIds.pin_2_edit_txt);
                    Intrinsics.checkNotNullExpressionValue(pinText, "pin_2_edit_txt");
                    // Contents are compared, so "1234" and "1234" pass, while "1234" and "1243"
                    // fall through to the error marking.
                    if (Intrinsics.areEqual(pin1, String.valueOf(pinText.getText()))) {
                        pinText = (TextInputEditText)ChangePinDialog.this.findViewById(ViewIds.pin_1_edit_txt);
                        Intrinsics.checkNotNullExpressionValue(pinText, "pin_1_edit_txt");
                        // The username is the key and the PIN text is the value; apply writes in
                        // the background without blocking the tap.
                        getPreferences(ChangePinDialog.this).edit().putString(ChangePinDialog.this.getUsername(), String.valueOf(pinText.getText())).apply();
                        // The flag uses a separate edit and apply, so the two values are queued as
                        // two writes, not one.
                        getPreferences(ChangePinDialog.this).edit().putBoolean("first_run", false).apply();
                        ChangePinDialog.this.dismiss();
                        // Returning here skips the error marking below.
                        return;
                    }
                }

                // Reached for a wrong length, such as "123", or for entries that differ.
                pinLayout = (TextInputLayout)ChangePinDialog.this.findViewById(ViewIds.pin_1__layout);
                Intrinsics.checkNotNullExpressionValue(pinLayout, "pin_1__layout");
                // A single space turns the error state on without any visible message, which an
                // empty string would not do.
                pinLayout.setError(" ");
                pinLayout = (TextInputLayout)ChangePinDialog.this.findViewById(ViewIds.pin_2_layout);
                Intrinsics.checkNotNullExpressionValue(pinLayout, "pin_2_layout");
                pinLayout.setError(" ");
            }
        });
    }
}
