/*
 * Dialog that shows a notification's title, plus its body and image when present, decoding the
 * image from a Base64 string. Any close, whether by the button, back press or an outside touch,
 * goes through dismiss. Dismiss runs the required onDismiss function and then the optional
 * DismissListener.
 */
package com.raldario.topiliV02.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.network.response.NotificationEntity;
import com.raldario.topiliV02.util.DismissListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class NotificationDialog extends Dialog {


    private final kotlin.jvm.functions.Function0<Unit> onDismiss;
    private final NotificationEntity notificationEntity;
    private final DismissListener dismissCallback;

    public NotificationDialog(Context context, NotificationEntity notificationEntity, DismissListener dismissCallback, kotlin.jvm.functions.Function0<Unit> onDismiss) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationEntity, "notificationEntity");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.notificationEntity = notificationEntity;
        this.dismissCallback = dismissCallback;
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
        this.setContentView(R.layout.notification_dialog_layout);
        // Back press and outside touches are both allowed to close it.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // The image arrives as a Base64-encoded string
        String encoded = this.notificationEntity.getImage();
        if (encoded != null) {
            // Flag 0 is Base64.DEFAULT; a string that isn't valid Base64 makes decode throw
            // IllegalArgumentException while the dialog is being created.
            byte[] decoded = Base64.decode(encoded, 0);
            // decodeByteArray returns null for bytes that aren't a supported image, which leaves
            // the image view empty rather than hidden.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            ((ImageView)this.findViewById(ViewIds.dialog_image)).setImageBitmap(decodedByte);
        } else {
            ImageView pictureImg = (ImageView)this.findViewById(ViewIds.dialog_image);
            Intrinsics.checkNotNullExpressionValue(pictureImg, "dialog_image");
            // GONE removes the image view from the layout, so it takes no space.
            pictureImg.setVisibility(8);
        }

        String notificationBody = this.notificationEntity.getBody();
        TextView dialogBody;
        if (notificationBody != null) {
            String body = notificationBody;
            dialogBody = (TextView)this.findViewById(ViewIds.dialog_body);
            Intrinsics.checkNotNullExpressionValue(dialogBody, "dialog_body");
            dialogBody.setText(body);
        } else {
            dialogBody = (TextView)this.findViewById(ViewIds.dialog_body);
            Intrinsics.checkNotNullExpressionValue(dialogBody, "dialog_body");
            // A missing body hides its view the same way, instead of showing empty text.
            dialogBody.setVisibility(8);
        }

        TextView dialogTitle = (TextView)this.findViewById(ViewIds.dialog_title);
        Intrinsics.checkNotNullExpressionValue(dialogTitle, "dialog_title");
        // The title is set whether or not it is null; a null title shows as empty text.
        dialogTitle.setText(this.notificationEntity.getTitle());
        ((MaterialButton)this.findViewById(ViewIds.btDialogYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NotificationDialog.this.dismiss();
            }
        });
    }
}
