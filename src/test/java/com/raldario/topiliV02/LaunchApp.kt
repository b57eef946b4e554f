package com.raldario.topiliV02

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.TopiliStubServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * Starts the program as a user would: the server stand-in on a free port of 127.0.0.1, the app's
 * own server setting (host1/port1) pointed at it, then the launcher activity from the manifest,
 * following every activity the app itself starts. Prints the screen reached and saves a PNG of
 * each screen in target/screenshots. Not run by `mvn test` (its name isn't a test name):
 *   mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=user:password]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun launch() {
        val stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        try {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("host1", "127.0.0.1").putString("port1", stub.port().toString()).commit()
            println("Server stand-in on 127.0.0.1:${stub.port()}")
            // Android starts the manifest's providers with the process (Firebase's among them); Robolectric leaves them to the host
            Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java,
                "${app.packageName}.firebaseinitprovider")
            // the device's id, which Android gives every device and Robolectric leaves unset
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "launch-device")

            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var controller: ActivityController<out Activity>? = null
            var step = 1
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<out Activity>
                controller?.pause()?.stop()
                controller = Robolectric.buildActivity(cls, intent).setup()
                val activity = controller.get()
                settle()
                shot(activity, "%02d-%s".format(step++, cls.simpleName))
                println("Screen: ${describe(activity)}")
                intent = shadowOf(activity).nextStartedActivity ?: signIn(activity) ?: break
            }
        } finally {
            stub.stop()
        }
    }

    /**
     * With -Dlogin=user:password, types them into the login screen as a user would and taps the
     * sign-in button; returns the activity the app starts then.
     */
    private fun signIn(activity: Activity): android.content.Intent? {
        val login = System.getProperty("login")?.takeIf { it.contains(":") && !signedIn } ?: return null
        val user = activity.findViewById<EditText>(R.id.username_edit_txt) ?: return null
        signedIn = true
        user.setText(login.substringBefore(":"))
        activity.findViewById<EditText>(R.id.password_edit_txt).setText(login.substringAfter(":"))
        activity.findViewById<View>(R.id.sign_in_button).performClick()
        // the answer comes from the server stand-in on another thread: wait for it (10 s at most)
        repeat(20) {
            settle()
            shadowOf(activity).peekNextStartedActivity()?.let { return shadowOf(activity).nextStartedActivity }
        }
        shot(activity, "signing-in")
        return shadowOf(activity).nextStartedActivity
    }

    private var signedIn = false

    /** Lets the main looper run what is due, including the splash screen's one-second wait. */
    private fun settle() {
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(150)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun describe(activity: Activity): String {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { f -> if (f is NavHostFragment) f.childFragmentManager.fragments else listOf(f) }
        return activity.javaClass.simpleName + fragments.joinToString(prefix = " ", separator = ", ") { it.javaClass.simpleName }
    }

    private fun shot(activity: Activity, name: String) {
        val root = activity.window.decorView.rootView
        val w = root.width.takeIf { it > 0 } ?: 720
        val h = root.height.takeIf { it > 0 } ?: 1280
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, w, h)
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
        val file = File(dir, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
    }
}
