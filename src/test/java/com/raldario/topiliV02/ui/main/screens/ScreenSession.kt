/*
 * Builds one signed-in run of the app for a screen test. It starts TopiliStubServer on a free
 * port, points both the app's stored and in-memory server address at it and fixes the device id.
 * It then logs in through the auth service, stores the user, hands it to SessionManager and starts
 * MainActivity. After construction, work is delivered on the main looper, which tests step through
 * with idle or idleUntil, and close must run after each test.
 */
package com.raldario.topiliV02.ui.main.screens

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.util.ServerConnector
import kotlinx.coroutines.runBlocking
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.TopiliStubServer
import java.nio.file.Paths

/**
 * The stand-in on a free port, the app's server setting pointed at it, a user signed in as the login
 * does (stored, then put into the app's SessionManager) and MainActivity started.
 */
class ScreenSession(username: String, password: String) {
    /**
     * Port 0 asks for a free port, and stub.port() gives back the one that was bound.
     */
    val stub: TopiliStubServer = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
    val app = RuntimeEnvironment.getApplication()
    val auth: String
    val activity: MainActivity

    init {
        // Writes the host and port into the preferences the app reads, and marks the push
        // subscription as already done.
        app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE).edit()
            .putString("host1", "127.0.0.1").putString("port1", stub.port().toString())
            .putBoolean("is_subscribed_to_firebase", true).commit()
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
        // The login and the tests' requests all send "test-device", so the device id the app reads
        // matches them.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = runBlocking { ApiClient.getAuthService().login(username, password, "test-device") }
        val user = UserInfo(token.username, token.tokenType, token.accessToken, token.refreshToken, token.enabled,
            token.expiresIn, System.currentTimeMillis(), true, token.roles)
        // The database and SessionManager come from the app's Kodein graph, so they are the same
        // instances MainActivity uses.
        val kodein = (app as KodeinAware).kodein.direct
        runBlocking { kodein.instance<AppDatabase>().getItemDao().insertUser(user) }
        kodein.instance<SessionManager>().login(user)
        auth = "Bearer ${token.accessToken}"
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle()
    }

    val navController: NavController get() = activity.findNavController(R.id.main_nav_host_fragment)

    fun close() {
        stub.stop()
        (app as KodeinAware).kodein.direct.instance<AppDatabase>().close()
        // Clears the singleton so that the next session opens a fresh database.
        AppDatabase.setInstance(null)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper (where the jobs deliver) until the condition holds. */
    fun idleUntil(condition: () -> Boolean) {
        // Ten-second limit. Each pass runs the looper, then sleeps 5 ms so that network threads
        // can post their results.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(5)
        }
        // A last idle runs whatever the final delivery posted.
        idle()
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)
}
