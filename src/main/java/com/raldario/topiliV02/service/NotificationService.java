/*
 * Receives Firebase Cloud Messaging messages and turns each message's data payload into a payment
 * notification through the shared NotificationHelper instance.
 */
package com.raldario.topiliV02.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class NotificationService extends FirebaseMessagingService {
    private final void handleData(Map<String, String> data) {
        NotificationHelper helper = NotificationHelper.Companion.getInstance();
        String title = data.get("title");
        // A missing title or message key yields an empty string, so the helper always gets
        // non-null text.
        if (title == null) {
            title = "";
        }

        String message = data.get("message");
        if (message == null) {
            message = "";
        }

        helper.showPaymentNotification(this, title, message);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        this.handleData(data);
    }

    @Override
    public void onNewToken(String token) {
    }
}
