package com.raldario.topiliV02.ui

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.raldario.topiliV02.R
import com.raldario.topiliV02.TopiliApplication
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.ui.auth.AuthActivity
import com.raldario.topiliV02.ui.auth.LoginFragment
import org.junit.Assert.assertEquals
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
        AppDatabase.setInstance(null)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TopiliApplication)
        // the app's own server setting, pointed at this machine (the stand-in)
        val stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE).edit()
            .putString("host1", "127.0.0.1").putString("port1", stub.port().toString()).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val auth = Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is LoginFragment)
        for (id in listOf(R.id.username_edit_txt, R.id.password_edit_txt, R.id.sign_in_button)) {
            assertEquals(View.VISIBLE, auth.findViewById<View>(id).visibility)
        }
        assertTrue(!auth.findViewById<View>(R.id.sign_in_button).isEnabled)
        stub.stop()
    }
}
