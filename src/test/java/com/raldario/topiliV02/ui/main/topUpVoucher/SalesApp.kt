package com.raldario.topiliV02.ui.main.topUpVoucher

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.raldario.topiliV02.TopiliApplication
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.resource.ResourceService
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.util.ServerConnector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.TopiliStubServer
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration

/**
 * The app against the stand-in (optionally on another seed), signed in as the login leaves it (the
 * user saved and in the session, the PIN set, the push topic subscribed at an earlier start),
 * MainActivity started as after the login.
 */
class SalesApp(username: String, password: String, seed: Path = Paths.get("stubs/topili-stub-seed.json")) {

    val stub: TopiliStubServer = TopiliStubServer.start(0, seed)
    // the database singleton outlives each test's Application: drop the last test's before the graph opens one
    val app: TopiliApplication = ApplicationProvider.getApplicationContext<TopiliApplication>().also { AppDatabase.setInstance(null) }
    val session: SessionManager = app.kodein.direct.instance()
    val activity: MainActivity
    private val auth: String

    init {
        val prefs = app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        prefs.edit().putString("host1", "127.0.0.1").putString("port1", stub.port().toString())
            .putString(username, "1234").putBoolean("is_subscribed_to_firebase", true).commit()
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        AppDatabase.setInstance(null)
        val token = runBlocking { ApiClient.getAuthService().login(username, password, "test-device") }
        val user = UserInfo(token.username, token.tokenType, token.accessToken, token.refreshToken, token.enabled,
            token.expiresIn, System.currentTimeMillis(), true, token.roles)
        runBlocking { AppDatabase.Companion(null).getDatabase(app).getItemDao().insertUser(user) }
        session.login(user)
        idleUntil { session.user.value != null }
        auth = "Bearer ${token.accessToken}"
        val intent = Intent(app, MainActivity::class.java).putExtra("IsFromLogin", true)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val products: ProductManager = app.kodein.direct.instance()
        idleUntil { session.app.value != null && products.products.value != null }
    }

    fun close() {
        stub.stop()
        AppDatabase.setInstance(null)
    }

    /** What the stand-in holds, read through the app's own REST interface. */
    fun <T> server(call: suspend ResourceService.(auth: String) -> T): T = runBlocking { ApiClient.topiliService.call(auth) }

    /**
     * Runs the main looper (where the screens and the view models deliver), a frame at a time so
     * that lists are laid out, until the condition holds.
     */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(view: View) {
        assertTrue("$view is disabled", view.isEnabled)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(id: Int) = click(activity.findViewById<View>(id))

    /** The fragment of this class shown in any fragment manager under the activity. */
    fun <F : Fragment> shown(type: Class<F>): F? {
        fun search(fragments: List<Fragment>): Fragment? = fragments.firstNotNullOfOrNull { f ->
            if (type.isInstance(f) && f.isResumed) f else search(f.childFragmentManager.fragments)
        }
        return type.cast(search(activity.supportFragmentManager.fragments))
    }

    /** Waits for a dialog of this class to show, then hands it over. */
    fun <D : Dialog> dialog(type: Class<D>): D {
        var found: D? = null
        idleUntil {
            found = ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing }?.let(type::cast)
            found != null
        }
        return found!!
    }

    /** The header's balance, as the user reads it. */
    fun headerBalance(): String = activity.findViewById<TextView>(com.raldario.topiliV02.R.id.total_amount_txt_view).text.toString()
}
