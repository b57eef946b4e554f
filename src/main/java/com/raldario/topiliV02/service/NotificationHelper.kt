/*
 * Shows payment notifications through one shared instance: showPaymentNotification passes the
 * title and text to showNotification. That method ensures the "PN" channel exists, makes a tap
 * open SplashActivity, and posts with the fixed id 115, so each new notification replaces the one
 * already shown.
 */
package com.raldario.topiliV02.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ui.SplashActivity

class NotificationHelper private constructor() {

    companion object {
        /**
         * This is the only instance, because the private constructor keeps callers from creating
         * others.
         */
        val instance = NotificationHelper()
    }

    private fun createChannel(manager: NotificationManager) {
        // NotificationChannel exists only from API 26, so older versions skip this and rely on the
        // builder's sound and priority instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(
                "PN",
                "Payment Notifications",
                NotificationManager.IMPORTANCE_HIGH
            )

            channel.description = "This is the notification for Payment app."
            channel.enableLights(true)
            channel.lightColor = Color.RED

            channel.enableVibration(true)
            // The first value is the delay before vibrating, then on and off durations in
            // milliseconds alternate.
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

            // This runs for every notification, but if channel "PN" already exists, Android keeps
            // its saved importance, lights and vibration, so edits here won't reach existing
            // installs.
            manager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(context: Context, title: kotlin.String, description: kotlin.String) {

        val notificationIntent = Intent(context, SplashActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_ONE_SHOT means this pending intent can be sent only once.
        val contentIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_ONE_SHOT
        )

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        createChannel(manager)

        val builder = NotificationCompat.Builder(context, "PN")
            .setContentTitle(title)
            .setContentText(description)
            .setStyle (NotificationCompat.BigTextStyle().bigText(description))
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.logo_topili_outside)
            .setSound(soundUri)
            .setContentIntent(contentIntent)
            .setChannelId("PN")
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        manager.notify(115, builder.build())
    }

    fun showPaymentNotification(context: Context,title: kotlin.String, description: kotlin.String) {
        showNotification(context, title, description)
    }

}
