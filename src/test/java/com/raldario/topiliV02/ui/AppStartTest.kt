/*
 * Drives the app's start and the login screen's server setting under Robolectric, against a local
 * stub server started on a free port from a JSON seed file. The first test saves the stub's host
 * and port in shared preferences, follows the launcher intent through SplashActivity to
 * AuthActivity and checks the login fragment's starting state. The second opens the server dialog
 * from the login screen three times, fills both host and port pairs, and checks what happens for a
 * closed port, a cancelled probe and the stub's port. Each test first clears AppDatabase's held
 * instance and stops its stub at the end.
 */
package com.raldario.topiliV02.ui

import android.content.Context
import android.os.Looper
import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.raldario.topiliV02.util.ServerConnector
import com.raldario.topiliV02.util.dialog.InfoServerDialog
import org.robolectric.shadows.ShadowDialog
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.raldario.topiliV02.R
import com.raldario.topiliV02.TopiliApplication
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.ui.auth.AuthActivity
import com.raldario.topiliV02.ui.auth.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.TopiliStubServer
import java.nio.file.Paths
import java.time.Duration

/** The app's start: the Application, the launcher SplashActivity, then AuthActivity on the login screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherLeadsToTheLoginScreen() {
        // Clears any database instance an earlier test in the same process left in AppDatabase, so
        // the app opens its own.
        AppDatabase.setInstance(null)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TopiliApplication)
        // the app's own server setting, pointed at this machine (the stand-in)
        val stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        // commit() writes synchronously, so the host1 and port1 values are already stored when the
        // splash screen starts below.
        app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE).edit()
            .putString("host1", "127.0.0.1").putString("port1", stub.port().toString()).commit()
        // The launcher intent comes from the merged manifest; it must name SplashActivity for the
        // rest of the test to mean anything.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val controller = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        // turned within its second: the new splash alone moves on, once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The splash is recreated 500 ms after it starts, then the looper runs 1100 ms more;
        // exactly one AuthActivity start is then expected, since the second nextStartedActivity
        // below must be null.
        val splash = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)

        val auth = Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is LoginFragment)
        for (id in listOf(R.id.username_edit_txt, R.id.password_edit_txt, R.id.sign_in_button)) {
            assertEquals(View.VISIBLE, auth.findViewById<View>(id).visibility)
        }
        // Both fields are still empty here, so the sign-in button starts disabled.
        assertTrue(!auth.findViewById<View>(R.id.sign_in_button).isEnabled)
        stub.stop()
    }

    /** Issue 3's job: the server setting from the login screen, probed for real. */
    @Test
    fun serverSettingFromTheLoginScreen() {
        AppDatabase.setInstance(null)
        val stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        // Binds a socket to a free port and closes it at once, leaving a port number the test
        // expects nothing to listen on.
        val closed = java.net.ServerSocket(0).use { it.localPort }
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Opens the dialog through the server icon, puts the given port in the first pair and the
        // closed port in the second, then presses the confirm button.
        fun probe(port: Int, cancel: Boolean = false): Dialog {
            auth.findViewById<View>(R.id.server_info_image).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as InfoServerDialog
            for ((id, text) in listOf(R.id.host_1_edit_txt to "127.0.0.1", R.id.port_1_edit_txt to "$port",
                    R.id.host_2_edit_txt to "127.0.0.1", R.id.port_2_edit_txt to "$closed")) {
                dialog.findViewById<EditText>(id).setText(text)
            }
            dialog.findViewById<View>(R.id.btDialogYes).performClick()
            // The cancel comes straight after the click, before the looper runs again, so the
            // probe is still under way.
            if (cancel) dialog.cancel()
            val button = dialog.findViewById<View>(R.id.btDialogYes)
            // the probes run on another thread: wait until they start, then until they end
            for (done in listOf({ !button.isEnabled || !dialog.isShowing }, { button.isEnabled || !dialog.isShowing })) {
                val end = System.currentTimeMillis() + 10_000
                while (!done() && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    Thread.sleep(20)
                }
            }
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }
        // nothing listens on either port: the fields show their error and the dialog stays open
        val refused = probe(closed)
        assertTrue(refused.isShowing)
        // A refused probe marks the first host field with an error whose text is a single space.
        assertEquals(" ", refused.findViewById<TextInputLayout>(R.id.host_1_layout).error.toString())
        refused.dismiss()
        // cancelled before the stand-in answers: the probe stops and the app keeps its server
        val before = ServerConnector.getServerAddress()
        probe(stub.port(), cancel = true)
        // Runs the looper about 20 more times (50 ms of looper time and 20 ms of real sleep each)
        // so a probe finishing late would have had time to change the address.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(before, ServerConnector.getServerAddress())
        // the stand-in's port: the probe passes, the app is pointed there and the dialog closes
        val accepted = probe(stub.port())
        assertTrue(!accepted.isShowing)
        // The saved address gains the http scheme and a trailing slash on top of the typed host
        // and port.
        assertEquals("http://127.0.0.1:${stub.port()}/", ServerConnector.getServerAddress())
        val snack = auth.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(auth.getString(R.string.connected_to_server_1), snack.text.toString())
        stub.stop()
    }
}
