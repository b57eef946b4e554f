package com.raldario.topiliV02.service

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ui.SplashActivity
import com.raldario.topiliV02.ui.main.AppScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job F1: a push data message becomes a notification on channel "PN" that opens SplashActivity. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    @Test
    fun aDataMessagePostsTheNotificationThatOpensTheSplashScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric binds no service by itself: the service's binder for the intent Firebase binds
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val service = Robolectric.setupService(NotificationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(event, ComponentName(app, NotificationService::class.java), service.onBind(event))
        // the data message as Google Play services hands it in: a broadcast to Firebase's receiver
        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("from", "/topics/vendor").putExtra("title", "Versement reçu").putExtra("message", "5 000 DA sur votre compte"))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("PN", notification.channelId)
        assertNotNull(manager.getNotificationChannel("PN"))
        assertEquals("Versement reçu", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("5 000 DA sur votre compte", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun firebaseStartsFromTheLocalOptionsAndMainActivitySubscribes() {
        val screens = AppScreens()
        try {
            // Android starts the provider that firebase-common declares when the process starts;
            // Robolectric leaves manifest providers to the test
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.raldario.topiliV02.firebaseinitprovider")
            assertEquals("topili-local", FirebaseApp.getInstance().options.projectId)
            // MainActivity subscribes to "vendor" at its first start (nothing reaches a Firebase server here)
            screens.openMain("distrib", "distrib123", subscribe = true)
            assertFalse(screens.activity.isFinishing)
            assertEquals(R.id.MainFragment, screens.currentDestination())
        } finally {
            screens.close()
        }
    }
}
