/*
 * Runs sign-in flows and a PIN change through the app's own screens against a local stub server
 * seeded from a JSON file. Before each test, System.out is swapped for a stream that records lines
 * starting with "[SMS", so tests can read the codes and passwords the stub would text; the stub's
 * address goes into the preferences and straight into ServerConnector and ApiClient. After each
 * test the console is restored, the stub stopped and the database instance closed and cleared.
 * Each test reaches AuthActivity from SplashActivity through nextStart, drives views with type and
 * keypad, waits with idleUntil, and ends with assertMainStarted checking the started intent and
 * its IsFromLogin extra.
 */
package com.raldario.topiliV02.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.ui.SplashActivity
import com.raldario.topiliV02.ui.changePinCode.ChangePinActivity
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.util.ServerConnector
import com.raldario.topiliV02.util.dialog.SuccessDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.TopiliStubServer
import java.io.PrintStream
import java.nio.file.Paths
import java.time.Duration

/**
 * Sign-in jobs (issue 4: A0, A2-A6) and the PIN change (issue 6: B6), driven through the app's own
 * screens (SplashActivity, AuthActivity and its fragments, ChangePinActivity) against the server
 * stand-in; a job ends where MainActivity is started.
 */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {

    private lateinit var stub: TopiliStubServer
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val prefs = app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
    /**
     * Filled in print order; the tests rely on that order when they pick single or last.
     */
    private val sms = mutableListOf<String>()
    /**
     * The real console, captured when the test instance is built and put back in stop().
     */
    private val console = System.out
    private val digits = intArrayOf(R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
        R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9)

    @Before
    fun start() {
        // the stand-in prints the texts it would send by SMS on its console
        System.setOut(object : PrintStream(console, true) {
            // Only println(String?) is overridden; every line is still echoed to the real console,
            // and only lines starting with "[SMS" are also recorded.
            override fun println(x: String?) {
                if (x != null && x.startsWith("[SMS")) sms.add(x)
                super.println(x)
            }
        })
        stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        // The screens read host1 and port1, while calls the test makes itself, such as the login
        // in a0a6, go through ApiClient, which is pointed at the stub here too.
        prefs.edit().putString("host1", "127.0.0.1").putString("port1", stub.port().toString()).commit()
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
        // Robolectric provides no ANDROID_ID, so one is set to match the device id the tests pass
        // to login.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
    }

    @After
    fun stop() {
        System.setOut(console)
        stub.stop()
        // getInstance() is null when no test opened the database, hence the safe call.
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
    }

    @Test
    fun a2_logInFromTheLoginScreen() {
        val auth = loginScreen()
        val signIn = auth.findViewById<View>(R.id.sign_in_button)
        auth.type(R.id.username_edit_txt, "distrib")
        assertFalse(signIn.isEnabled) // password still empty
        auth.type(R.id.password_edit_txt, "wrong")
        assertTrue(signIn.isEnabled)
        signIn.performClick()
        val error = auth.findViewById<TextView>(R.id.login_error_txt_view)
        idleUntil { error.visibility == View.VISIBLE }
        // A wrong password leaves the screen showing this message instead of starting anything.
        assertEquals("Nom d'utilisateur ou mot de passe incorrect", error.text.toString())
        assertMainStarted(auth, fromLogin = true) { auth.type(R.id.password_edit_txt, "distrib123"); signIn.performClick() }
    }

    @Test
    fun a3_activateTheAccountWithItsCode() {
        val auth = loginScreen()
        auth.type(R.id.username_edit_txt, "nour")
        auth.type(R.id.password_edit_txt, "nour1234")
        auth.findViewById<View>(R.id.sign_in_button).performClick()
        idleUntil { auth.findViewById<View>(R.id.activation_layout).visibility == View.VISIBLE }
        // resend: long press on the lookup button
        auth.findViewById<View>(R.id.username_lookup_button).performLongClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.code_resend) }
        // The texted line must go to the account's phone and end with the code 2468, the same code
        // that unlocks it below.
        assertTrue(sms.any { it.contains("0550000102") && it.endsWith("2468") })
        auth.type(R.id.pin_code_edit_text, "1111")
        auth.findViewById<View>(R.id.sign_in_button).performClick()
        // The wrong-code message has no known view id here, so texts() gathers the text of every
        // TextView in the window and the message is looked for among them.
        idleUntil { app.getString(R.string.activation_code_not_correct) in texts(auth.window.decorView) }
        assertMainStarted(auth, fromLogin = true) {
            auth.type(R.id.pin_code_edit_text, "2468")
            auth.findViewById<View>(R.id.sign_in_button).performClick()
        }
    }

    @Test
    fun a4a5_forgotPasswordThenResetWithTheSmsCode() {
        val auth = loginScreen()
        auth.findViewById<View>(R.id.forgot_password_txt).performClick()
        idleUntil { current(auth) is ForgotPasswordFragment }
        val send = auth.findViewById<View>(R.id.send_sms_button)
        // Six digits is too short, so the send button stays disabled.
        auth.type(R.id.phone_input, "077000")
        assertFalse(send.isEnabled)
        auth.type(R.id.phone_input, "0770999999") // well formed, nobody's
        send.performClick()
        val phoneError = auth.findViewById<TextView>(R.id.phone_error)
        idleUntil { phoneError.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.phone_number_does_not_exist), phoneError.text.toString())
        auth.type(R.id.phone_input, "0770000101")
        send.performClick()
        idleUntil { current(auth) is OTPFragment }
        // single() requires exactly one such text; the code is its last six characters.
        val code = sms.single { it.startsWith("[SMS to 0770000101] Code") }.takeLast(6)
        // Each digit is shifted by one modulo 10, so the wrong code differs at every position; for
        // example 905123 becomes 016234.
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        auth.keypad(wrong + "K")
        idleUntil { auth.findViewById<TextView>(R.id.errorMessage).text.toString() == app.getString(R.string.otp_not_match) }
        // numberB is pressed once per wrong digit entered before the right code is typed.
        repeat(6) { auth.findViewById<View>(R.id.numberB).performClick() }
        auth.keypad(code + "K")
        idleUntil { ShadowDialog.getShownDialogs().any { it is SuccessDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().last { it is SuccessDialog }
        assertEquals(app.getString(R.string.success_password_changed),
            dialog.findViewById<TextView>(R.id.message_txt_view).text.toString())
        dialog.findViewById<View>(R.id.confirm_btn).performClick()
        idleUntil { current(auth) is LoginFragment }
        // the new password came by SMS and opens the session
        val password = sms.last().substringAfterLast(": ")
        auth.type(R.id.username_edit_txt, "kiosque")
        assertMainStarted(auth, fromLogin = true) {
            auth.type(R.id.password_edit_txt, password)
            auth.findViewById<View>(R.id.sign_in_button).performClick()
        }
    }

    @Test
    fun a0a6_restoreTheSessionThenUnlockWithThePin() {
        // the previous session as the login and the PIN dialog leave it
        val token = runBlocking { ApiClient.getAuthService().login("distrib", "distrib123", "test-device") }
        val user = UserInfo(token.username, token.tokenType, token.accessToken, token.refreshToken, token.enabled,
            token.expiresIn, System.currentTimeMillis(), false, token.roles)
        // Stores the signed-in user in the app's database so the splash screen finds a session to
        // restore.
        runBlocking { AppDatabase.Companion(null).getDatabase(app).getItemDao().insertUser(user) }
        // The "username" key holds the access token, and the key named after the user holds the
        // PIN, the same key ChangePinActivity writes in b6.
        prefs.edit().putString("username", token.accessToken).putString("distrib", "2580").commit()

        val auth = nextStart(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // The session is already restored when AuthActivity starts, before any input.
        assertEquals("distrib", auth.sessionManager.user.value!!.userName)
        idleUntil { current(auth) is PinCodeFragment }
        auth.keypad("1111")
        idleUntil { auth.findViewById<TextView>(R.id.errorMessage).text.toString() == app.getString(R.string.otp_not_match) }
        // A wrong PIN shows the error and starts no activity.
        assertNull(shadowOf(auth).nextStartedActivity)
        assertMainStarted(auth, fromLogin = false) { auth.keypad("2580") }
    }

    @Test
    fun b6_changePinActivitySavesThePinTheNextUnlockTakes() {
        val login = loginScreen()
        login.type(R.id.username_edit_txt, "kiosque")
        assertMainStarted(login, fromLogin = true) {
            login.type(R.id.password_edit_txt, "kiosque123")
            login.findViewById<View>(R.id.sign_in_button).performClick()
        }
        val changePin = Robolectric.buildActivity(ChangePinActivity::class.java).setup().get()
        changePin.keypad("1357")
        // The PIN is checked right after the taps, before the activity finishes, so it is already
        // saved by then.
        assertEquals("1357", prefs.getString("kiosque", null))
        idleUntil { changePin.isFinishing }
        assertEquals(app.getString(R.string.pin_changed_with_success), ShadowToast.getTextOfLatestToast())

        // A fresh start from the splash screen must accept the PIN just saved.
        val auth = nextStart(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        idleUntil { current(auth) is PinCodeFragment }
        assertMainStarted(auth, fromLogin = false) { auth.keypad("1357") }
    }

    // ---- helpers ----

    /** AuthActivity as the splash screen starts it, showing the login once the session check is done. */
    private fun loginScreen(): AuthActivity {
        val auth = nextStart(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        idleUntil { auth.findViewById<View>(R.id.fragment_container).visibility == View.VISIBLE && current(auth) is LoginFragment }
        return auth
    }

    /** Waits for the activity to start AuthActivity and starts it. */
    private fun nextStart(from: Activity): AuthActivity {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in next inside the
        // condition rather than read again.
        idleUntil { next = shadowOf(from).nextStartedActivity; next != null }
        assertEquals(AuthActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
    }

    private fun assertMainStarted(activity: Activity, fromLogin: Boolean, action: () -> Unit) {
        action()
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // A missing extra reads as false, so fromLogin = false also holds when the extra is
        // absent.
        assertEquals(fromLogin, next!!.getBooleanExtra("IsFromLogin", false))
    }

    /**
     * The nav host's primary navigation fragment is the destination shown at the moment.
     */
    private fun current(auth: AuthActivity): Fragment? =
        (auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps the keypad of FullScreenOtpView / PassCodeView: digits, K = OK. */
    private fun Activity.keypad(keys: String) = keys.forEach {
        // Digits index into digits by their offset from '0'; 'K' presses the OK key.
        findViewById<View>(if (it == 'K') R.id.numberOK else digits[it - '0']).performClick()
        // Idles after each tap so each key's work runs before the next key.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks the view tree depth first; an EditText counts too, since it is a TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper (jobs, delays) while the IO calls answer, until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        // Ten seconds of real time; past that, check throws IllegalStateException with "timed
        // out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Moving the looper clock by 50 ms lets posted delays fire, while the real sleep gives
            // IO threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }
}
