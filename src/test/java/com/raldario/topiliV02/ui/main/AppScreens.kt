package com.raldario.topiliV02.ui.main

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.TopiliApplication
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.auth.AuthViewModel
import com.raldario.topiliV02.ui.auth.state.AuthEvent
import com.raldario.topiliV02.util.ServerConnector
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.TopiliStubServer
import java.nio.file.Paths
import java.time.Duration

/**
 * The app against the server stand-in, as a user reaches it: the app's server setting pointed at
 * the stand-in, a sign-in through the app's AuthViewModel (the signed-in user handed to the app's
 * SessionManager as AuthActivity does), then MainActivity.
 */
class AppScreens {

    val stub: TopiliStubServer = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
    val app = RuntimeEnvironment.getApplication() as TopiliApplication
    val sessionManager: SessionManager by lazy { app.kodein.direct.instance<SessionManager>() }
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    init {
        AppDatabase.setInstance(null)
        app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE).edit()
            .putString("host1", "127.0.0.1").putString("port1", stub.port().toString()).commit()
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
    }

    /** Signs in through the app's AuthViewModel; the user it returns (null when refused). */
    fun login(username: String, password: String): UserInfo? {
        val viewModel = app.kodein.direct.instance<AuthViewModel>()
        viewModel.setStateEvent(AuthEvent.LoginAttemptEvent(username, password))
        idleUntil { viewModel.getState().value?.user != null || viewModel.getState().value?.loginErrorMessage != null }
        return viewModel.getState().value?.user
    }

    /**
     * Starts MainActivity for that signed-in user. Unless [subscribe], it starts as it does after
     * its first topic subscription (is_subscribed_to_firebase set), so Firebase is not involved.
     */
    fun openMain(username: String, password: String, subscribe: Boolean = false): MainActivity {
        if (!subscribe) app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("is_subscribed_to_firebase", true).commit()
        sessionManager.login(login(username, password)!!)
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        idle()
        return activity
    }

    /** Picks a drawer item as a user does. */
    fun drawer(item: Int) {
        view<NavigationView>(R.id.mainNavigationView).menu.performIdentifierAction(item, 0)
        idle()
    }

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        idle()
    }

    /** The message dialog (SuccessDialog / ErrorDialog) on screen, if any. */
    fun messageDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<View>(R.id.message_txt_view) != null
    }

    fun dialogMessage(): String? = messageDialog()?.findViewById<TextView>(R.id.message_txt_view)?.text?.toString()

    /** Closes the message dialog with its button. */
    fun closeDialog() {
        val dialog = messageDialog()!!
        (dialog.findViewById<View>(R.id.confirm_btn) ?: dialog.findViewById(R.id.btDialogYes)).performClick()
        idle()
    }

    fun snackbar(): String? = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The list of the pick-list dialog on screen (SpinnerDialog). */
    fun pickList(): ListView? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it is AlertDialog }
        ?.window?.decorView?.let { find(it) { v -> v is ListView } } as ListView?

    /** Picks the item with that text in the pick-list dialog, as a tap does. */
    fun pick(item: String) {
        val list = pickList()!!
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    /** The view on screen (dialogs included) that shows exactly that text. */
    private fun showing(text: String): View? = (listOf(activity.window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
        .firstNotNullOfOrNull { root -> find(root) { it is TextView && it.isShown && it.text.toString() == text } }

    fun shown(text: String): Boolean = showing(text) != null

    fun tap(text: String) {
        showing(text)!!.performClick()
        idle()
    }

    private fun find(root: View, test: (View) -> Boolean): View? {
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * A private field, read by reflection: the stand-in's state (it offers no read-back call) or a
     * widget's part that a tap reaches but no accessor does.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> held(owner: Any, name: String): T = generateSequence<Class<*>>(owner.javaClass) { it.superclass }
        .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == name } }
        .let { it.isAccessible = true; it.get(owner) as T }

    fun currentDestination(): Int? = activity.findNavController(R.id.main_nav_host_fragment).currentDestination?.id

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun text(id: Int): String = view<TextView>(id).text.toString()

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** Runs the main looper, letting the stand-in answer, for a short while. */
    fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun close() {
        stub.stop()
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
    }
}
