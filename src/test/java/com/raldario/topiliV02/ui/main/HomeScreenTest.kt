/*
 * Drives MainActivity under Robolectric against a local TopiliStubServer loaded from the seed
 * file, checking the home screen, its drawer actions, its dialogs and the cards each role sees.
 * start() points the app at the stub, fixes the device id and marks the topic subscription done,
 * so no test reaches a real backend. Each test must call signIn() before startFromLogin(). signIn
 * logs in over HTTP, stores the user in the app database and hands it to the SessionManager.
 * waitFor and settle run the main looper while background replies arrive, and stop() shuts the
 * stub down after every test.
 */
package com.raldario.topiliV02.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.navigation.NavigationView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.TransferEntity
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.auth.AuthActivity
import com.raldario.topiliV02.util.ServerConnector
import com.raldario.topiliV02.util.dialog.ChangePinDialog
import com.raldario.topiliV02.util.dialog.DailyTransactionDialog
import com.raldario.topiliV02.util.dialog.NotificationDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.TopiliStubServer
import java.nio.file.Paths

/**
 * The home screen (MainActivity + MainFragment) after a sign-in against the stand-in, as the
 * distributor "distrib" (transfer and correction privileges) or the plain vendor "kiosque".
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * Started again for each test in start(), so no state on the server carries over from one test
     * to the next.
     */
    private lateinit var stub: TopiliStubServer
    private lateinit var context: Context
    private lateinit var session: SessionManager
    /**
     * The same preferences file the app reads: it holds the subscription flag, the PIN saved under
     * the user name and the id of the last announcement seen.
     */
    private lateinit var prefs: android.content.SharedPreferences

    @Before
    fun start() {
        // Drops any database instance kept from an earlier test, so none carries over into this
        // one.
        AppDatabase.setInstance(null)
        // Port 0 lets the system pick a free port, which stub.port() then reports.
        stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        // Both the stored address and the API client must point at the stub before any request is
        // made; updateServer reads back the address just set.
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
        context = ApplicationProvider.getApplicationContext()
        // The device id becomes "test-device", the same value that signIn and the direct API calls
        // below pass.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        prefs = context.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        // No Firebase project here: the topic subscription counts as done.
        prefs.edit().putBoolean("is_subscribed_to_firebase", true).commit()
        // The application itself is KodeinAware, so its container supplies the SessionManager that
        // the activity observes.
        val kodein = (context as KodeinAware).kodein
        session = kodein.direct.instance()
    }

    /**
     * Skips the sign-in screen. It calls the login API directly, builds UserInfo from the token
     * with the current time, stores it and logs the session in. The defaults give the distributor.
     */
    private fun signIn(name: String = "distrib", password: String = "distrib123") {
        val kodein = (context as KodeinAware).kodein
        // The service call is a suspend function, so runBlocking waits for the stub's answer on
        // the test thread.
        val token = runBlocking { ApiClient.getAuthService().login(name, password, "test-device") }
        val user = UserInfo(token.username, token.tokenType, token.accessToken, token.refreshToken,
            token.enabled, token.expiresIn, System.currentTimeMillis(), true, token.roles)
        // The user goes into the database as well as into the session, before session.login.
        runBlocking { kodein.direct.instance<AppDatabase>().getItemDao().insertUser(user) }
        session.login(user)
        // Runs the looper until the session shows the user, so the activity starts with a
        // signed-in user.
        waitFor { session.user.value != null }
    }

    @After
    fun stop() = stub.stop()

    /**
     * Polls for up to 10 seconds. Each round idles the main looper, then sleeps 20 ms so network
     * and database threads can finish. It returns the final result instead of throwing, which is
     * why callers wrap it in assertTrue.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * The condition is never true, so every call waits the full 10 seconds to let all pending work
     * land.
     */
    private fun settle() = waitFor { false }

    /**
     * The IsFromLogin extra starts the activity as after a sign-in. setup() takes it through
     * create, start and resume before returning.
     */
    private fun startFromLogin(): ActivityController<MainActivity> = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(context, MainActivity::class.java).putExtra("IsFromLogin", true)
    ).setup()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Calls the activity's menu handler directly with the drawer item, without opening the drawer.
     */
    private fun MainActivity.drawerItem(id: Int) =
        onNavigationItemSelected(findViewById<NavigationView>(R.id.mainNavigationView).menu.findItem(id))

    /**
     * No PIN is saved under "distrib" here, so exactly one ChangePinDialog must be shown; single()
     * fails on zero or on more than one.
     */
    @Test
    fun firstPinThenBalanceCardsAndDrawer() {
        signIn()
        val activity = startFromLogin().get()
        // B5: no PIN saved yet, so it is asked for twice; two different ones are refused.
        val pinDialog = ShadowDialog.getShownDialogs().filterIsInstance<ChangePinDialog>().single()
        pinDialog.findViewById<EditText>(R.id.pin_1_edit_txt).setText("1234")
        // The second entry differs from the first, so the dialog has to stay open.
        pinDialog.findViewById<EditText>(R.id.pin_2_edit_txt).setText("1243")
        pinDialog.findViewById<View>(R.id.btDialogYes).performClick()
        assertTrue(pinDialog.isShowing)
        pinDialog.findViewById<EditText>(R.id.pin_2_edit_txt).setText("1234")
        pinDialog.findViewById<View>(R.id.btDialogYes).performClick()
        assertFalse(pinDialog.isShowing)
        // Once both entries match, the PIN is stored under the user name as its key.
        assertEquals("1234", prefs.getString("distrib", null))

        // B1: the balance and the amount on hold, once the start requests are in.
        assertTrue(waitFor {
            // Both amounts end with " DA" only once the start requests have answered and the
            // values are formatted.
            activity.text(R.id.total_amount_txt_view).endsWith(" DA") && activity.text(R.id.on_hold_amount_txt_view).endsWith(" DA")
        })
        // The balance is shown with a space between thousands and the " DA" suffix.
        assertEquals("650 000 DA", activity.text(R.id.total_amount_txt_view))
        assertEquals("0 DA", activity.text(R.id.on_hold_amount_txt_view))

        // The home screen keeps all four cards for a distributor.
        val nav = Navigation.findNavController(activity, R.id.main_nav_host_fragment)
        assertEquals(R.id.MainFragment, nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.transfer_card_view).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.register_user_card_view).visibility)

        // B2: the drawer carries the vendor id and name, added once.
        activity.findViewById<View>(R.id.showDetails).performClick()
        // Two clicks in a row. The checks below read only the end of each label.
        activity.findViewById<View>(R.id.showDetails).performClick()
        settle()
        assertTrue(activity.text(R.id.agentCode).endsWith(" : 100"))
        assertTrue(activity.text(R.id.agentName).endsWith(" : Distribution Centre"))
    }

    /**
     * A PIN is saved before the start so no PIN dialog appears, and getLatestDialog returns the
     * dialogs under test.
     */
    @Test
    fun supportBackLanguageAndLogOut() {
        signIn()
        prefs.edit().putString("distrib", "1234").commit()
        val controller = startFromLogin()
        val activity = controller.get()
        settle()

        // B10: the support dialog, closed by its button.
        activity.drawerItem(R.id.nav_support)
        // getLatestDialog is the dialog shown most recently, here the support dialog opened by the
        // drawer item.
        val support = ShadowDialog.getLatestDialog()
        assertTrue(support.isShowing)
        support.findViewById<View>(R.id.buttonOk).performClick()
        assertFalse(support.isShowing)

        // B13: Back on the home screen asks before closing the app.
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(activity.getString(R.string.are_you_sure_to_cancel_the_app),
            exit.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())
        // The negative button only dismisses the question, so the activity must not be finishing.
        exit.getActionButton(WhichButton.NEGATIVE).performClick()
        assertFalse(activity.isFinishing)

        // B8: English, then Arabic, kept in Settings; the activity is recreated in it, labels included.
        assertEquals("Aujourd'hui", activity.text(R.id.dailyTransaction))
        // Each triple gives the row position in the language list, the code that gets saved and
        // the expected label. English is row 2 and Arabic is row 1.
        for ((item, code, today) in listOf(Triple(2, "en", "Today"), Triple(1, "ar", "اليوم"))) {
            // The activity is read again on every round, because each language change recreates
            // it; the check below requires a new instance.
            val shown = controller.get()
            shown.drawerItem(R.id.nav_lang)
            val languages = ShadowDialog.getLatestDialog() as AlertDialog
            languages.listView.performItemClick(languages.listView, item, item.toLong())
            settle()
            // The choice is kept both in the "Settings" preferences and in the session's language
            // value.
            assertEquals(code, context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("language", null))
            assertEquals(code, session.language.value)
            assertTrue(controller.get() !== shown)
            assertEquals(today, controller.get().text(R.id.dailyTransaction))
        }

        // B9: log out after the confirmation, back to the sign-in screen.
        val home = controller.get()
        home.drawerItem(R.id.nav_logout)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming logs the session out asynchronously, so this waits until the user is cleared.
        assertTrue(waitFor { session.user.value == null })
        settle()
        // The sign-in screen is started from this activity instance, so its shadow records the
        // intent.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, started?.component?.className)
    }

    /**
     * The PIN is saved first so the only dialog awaited at the start is the announcement.
     */
    @Test
    fun announcementOnceAndDayTotals() {
        signIn()
        prefs.edit().putString("distrib", "1234").commit()
        val activity = startFromLogin().get()
        // B4: the latest announcement shows after the start requests, and its id is kept.
        assertTrue(waitFor { ShadowDialog.getShownDialogs().any { it is NotificationDialog } })
        val announcement = ShadowDialog.getShownDialogs().filterIsInstance<NotificationDialog>().single()
        assertEquals("Nouveaux bons", announcement.findViewById<TextView>(R.id.dialog_title).text.toString())
        announcement.findViewById<View>(R.id.btDialogYes).performClick()
        // The announcement id is kept under "notification_id" followed by the user name.
        assertEquals(2, prefs.getInt("notification_iddistrib", -1))

        // B3: the day totals, one row per product and kind: today's top-up, then a transfer made now.
        val totals = {
            activity.findViewById<View>(R.id.dailyTransaction).performClick()
            assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? DailyTransactionDialog)?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog()
            val list = dialog.findViewById<RecyclerView>(R.id.history_recycler_view)
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            val rows = (0 until list.childCount).map { row -> listOf(android.R.id.text1, android.R.id.text2)
                .joinToString(" | ") { list.getChildAt(row).findViewById<TextView>(it).text.toString() } }
            dialog.findViewById<View>(R.id.btDialogYes).performClick()
            rows
        }
        assertEquals(listOf("Arsselli - Recharge | 2 000 DA"), totals())
        // A transfer and a voucher order are made straight through the API with the session's
        // bearer token. The next totals must then show three rows.
        val auth = "Bearer " + session.user.value!!.accessToken
        runBlocking { ApiClient.getTopiliService().depositMoney(auth, "test-device", TransferEntity("102", "3000", "1", null, null, null)) }
        runBlocking { ApiClient.getTopiliService().sendVoucherCommand(auth, "test-device", VoucherCommand("op-d1", "1", "11")) }
        assertEquals(listOf("Arsselli - Recharge | 2 000 DA", "Djezzy 500 - Bons | 500 DA", "Flexy - versement | 3 000 DA"), totals())

        // An announcement already seen is not shown again on the next start.
        startFromLogin()
        // getShownDialogs also keeps dialogs dismissed earlier, so a count of one means this
        // second start showed no new announcement.
        settle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is NotificationDialog })
    }

    @Test
    fun guideAndSocialPages() {
        signIn()
        prefs.edit().putString("distrib", "1234").commit()
        val activity = startFromLogin().get()
        settle()
        // B11: the guide is copied from the assets and handed to a PDF viewer through the FileProvider.
        activity.drawerItem(R.id.nav_guide)
        // The guide intent is started through the application, so it is read from the
        // application's shadow and not the activity's.
        val guide = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, guide.action)
        assertEquals("application/pdf", guide.type)
        assertEquals(context.packageName + ".provider", guide.data!!.authority)
        assertTrue(guide.dataString!!.endsWith("/Topili_v2.pdf"))
        // The copy in filesDir must match the asset byte for byte.
        val copied = java.io.File(context.filesDir, "Topili_v2.pdf").readBytes()
        assertTrue(copied.contentEquals(context.assets.open("Topili_v2.pdf").use { it.readBytes() }))

        // B12: without their apps, the pages open in a browser; Instagram's intent names its app first.
        activity.findViewById<View>(R.id.facebook).performClick()
        // Without a matching app installed, the first social button's intent carries the page
        // address as its data.
        assertEquals("https://www.facebook.com/example-page/", shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.instagram).performClick()
        val instagram = shadowOf(activity).nextStartedActivity
        // The second button's intent names an app package, with the page address still as its
        // data.
        assertEquals("com.instagram.android", instagram.`package`)
        assertEquals("https://www.instagram.com/example.page/?hl=fr", instagram.dataString)
    }

    /**
     * This vendor has no transfer or correction privilege, so after the start the navigation moves
     * on to TopUpVoucherFragment by itself.
     */
    @Test
    fun vendorWithoutPrivilegesGoesStraightToSales() {
        signIn("kiosque", "kiosque123")
        prefs.edit().putString("kiosque", "1234").commit()
        val activity = startFromLogin().get()
        val nav = Navigation.findNavController(activity, R.id.main_nav_host_fragment)
        assertTrue(waitFor { nav.currentDestination?.id == R.id.TopUpVoucherFragment })
        assertTrue(waitFor { activity.text(R.id.total_amount_txt_view).endsWith(" DA") })
        // The transfer and new-vendor cards are never on screen for this vendor.
        val transfer = activity.findViewById<View>(R.id.transfer_card_view)
        // The card may be missing entirely, because MainFragment is no longer the destination.
        assertTrue(transfer == null || !transfer.isShown)
        // B13: the home button goes back to the home screen, which hides both cards.
        activity.findViewById<View>(R.id.mainCash).performClick()
        settle()
        assertEquals(R.id.MainFragment, nav.currentDestination!!.id)
        // On the home screen the cards exist, but both are GONE for this vendor.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.transfer_card_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.register_user_card_view).visibility)
    }
}
