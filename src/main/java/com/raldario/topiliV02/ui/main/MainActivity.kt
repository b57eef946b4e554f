/*
 * Hosts the main signed-in screen: a navigation host, a side drawer with vendor details and menu
 * actions, and balance labels that follow the session. onCreate wires the views, observes the view
 * model and session, and then either restores session values from the saved bundle or issues the
 * first requests. Each request is a state event stored in stateEvents under a string key and
 * passed to the view model. When the state message id changes, the stored product and user events
 * are offered again and a notification request follows once both offers fail. The session's user
 * decides the start screen: a null user sends the app back to authentication.
 */
package com.raldario.topiliV02.ui.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.GravityCompat
import androidx.navigation.findNavController
import androidx.navigation.navOptions

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.model.VendorAccount as Vendor
import com.raldario.topiliV02.ui.BaseActivity
import com.raldario.topiliV02.ui.Confirmable
import com.raldario.topiliV02.ui.auth.AuthActivity
import com.raldario.topiliV02.ui.changePinCode.ChangePinActivity
import com.raldario.topiliV02.ui.changeTextSize
import com.raldario.topiliV02.ui.main.state.MainMessage.DailyTransactionMessage
import com.raldario.topiliV02.ui.main.state.MainMessage.NotificationMessage
import com.raldario.topiliV02.ui.main.state.MainMessage.ProductMessage
import com.raldario.topiliV02.ui.main.state.MainMessage.CachedProductMessage
import com.raldario.topiliV02.ui.main.state.MainMessage.UserMessage
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.dialog.ChangePinDialog
import com.raldario.topiliV02.util.topUp.NumberFormatter

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.support_dialog_layout.*

import org.kodein.di.generic.instance

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.HashMap

import kotlin.system.exitProcess

class MainActivity : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Injected through the Kodein instance() delegate, so it is resolved on first use rather than
     * at construction.
     */
    private val viewModel : MainViewModel by instance()
    private var progressDialog: MaterialDialog? = null
    /**
     * Guards the one-time append of vendor id and name to the drawer labels.
     */
    private var detailsShown = false
    /**
     * Last event sent per key ("getProduct", "getUser", "notification", "dailyTransaction");
     * writing a key replaces the earlier event, so "getProduct" holds whichever of ProductMessage
     * or CachedProductMessage was requested last.
     */
    private var stateEvents = HashMap<String, StateEvent>()
    /**
     * Defaults to a no-op, so permission results that arrive while no callback has been set are
     * dropped.
     */
    var permissionCallback: (Boolean) -> Unit = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Raises the drawer's navigation view above sibling views in the layout so it draws on
        // top.
        mainNavigationView.bringToFront()

        val sharedPreferences = getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        val isSubscribed = sharedPreferences.getBoolean("is_subscribed_to_firebase", false)
// subscribe to firebase
        if (!isSubscribed)
            // The flag is written only when the topic subscription succeeds, so a failed attempt
            // is retried on the next onCreate.
            Firebase.messaging.subscribeToTopic("vendor")
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val editor = sharedPreferences.edit()
                        editor.putBoolean("is_subscribed_to_firebase", true).apply()
                    }
                }

        mainNavigationView.setNavigationItemSelectedListener(this@MainActivity)
        showDetails.setOnClickListener {
            hideKeyboard()
            mainDrawerLayout.openDrawer(Gravity.END)
            // append adds to the current label text, so without this flag every opening of the
            // drawer would add another " : id" suffix.
            if (!detailsShown) {
                agentCode.append(" : ${sessionManager.app.value?.vendorId}")
                agentName.append(" : ${sessionManager.app.value?.vendorName}")
                detailsShown = true
            }
        }
        observeViewModel()
        mainCash.setOnClickListener {
            hideKeyboard()
            findNavController(R.id.main_nav_host_fragment).popBackStack(R.id.MainFragment, false)
        }
        main_home.setOnClickListener {
            navigateToHome()
        }
        dailyTransaction.setOnClickListener {
            requestDailyTransaction()
        }
        mainReload.setOnClickListener {
            requestUser()
        }
        // Runs before any request below is issued in this onCreate.
        refreshData()

        // A non-null bundle means the activity is being recreated, so session values come from
        // onSaveInstanceState instead of new requests.
        savedInstanceState?.also {
            sessionManager.setValue(it["token.bundle.key"] as UserInfo)
            // If either amount or the vendor cast fails, the user is requested from the server
            // instead; the on-hold amount may be absent and then stays null instead of being
            // parsed.
            try {
                sessionManager.setUserAmount(
                    it["global.amount.bundle.key"] as String,
                    (it["on.hold.amount.bundle.key"] as String?)?.toDouble()
                )
                sessionManager.setUserApp(it["user.bundle.key"] as Vendor)
            }catch (e: Exception) {
                requestUser()
            }
            sessionManager.setLanguage(it["current.lang.bundle.key"] as String)

        } ?: run{
            // After login the PIN stored under the user's name must be exactly four characters;
            // otherwise the change-PIN dialog appears and its callback sends the same three
            // requests that the else branch sends directly.
            if (intent.getBooleanExtra("IsFromLogin", false)) {
                val sharedPreferences = getSharedPreferences(
                    "topili_shared_preferences",
                    Context.MODE_PRIVATE
                )
                val currentPin = sharedPreferences.getString(sessionManager.user.value!!.userName, null)
                if (currentPin.isNullOrEmpty() || currentPin.length != 4) {
                    val dialog = ChangePinDialog(
                        this, sharedPreferences,
                        sessionManager.user.value!!.userName
                    ) { requestProductDetails(); requestUser(); requestNotification() }
                    // The transparent background and missing title let the dialog layout supply
                    // its own frame.
                    dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

                    dialog.show()
                } else {
                    requestProductDetails()
                    requestUser()
                    requestNotification()
                }
            }
            else {
                // A fresh start not from login asks for the user and the cached product variant.
                requestUser()
                requestProduct()
            }
        }

        facebook.setOnClickListener {
            openFacebookPage()
        }
        instagram.setOnClickListener {
            openInstagramPage()
        }

    }

    /**
     * Stores a ProductMessage under "getProduct". requestProduct uses CachedProductMessage
     * under the same key.
     */
    fun requestProductDetails() {
        stateEvents["getProduct"] = ProductMessage()
        viewModel.setStateEvent(stateEvents["getProduct"]!!)
    }

    /**
     * Only the first grant result is consulted, and the callback runs for every request code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // an interrupted permission request delivers no results
        permissionCallback(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Any failure, including the app not being installed, being disabled, or the deep link not
     * resolving, ends in the catch that opens the page URL in a browser.
     */
    private fun openFacebookPage() {
        val facebookPageUrl = "https://www.facebook.com/example-page/"
        try {
            val applicationInfo = packageManager.getApplicationInfo("com.facebook.katana", 0)
            if (!applicationInfo.enabled) {
                // Thrown on purpose so that a disabled app takes the same browser fallback as a
                // missing one.
                throw Exception("Facebook is disabled")
            }
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            // The installed app's versionCode chooses between the two deep-link forms; at or above
            // the threshold the web page URL is wrapped in a facewebmodal link.
            val url = if (versionCode >= 3002850) {
                "fb://facewebmodal/f?href=$facebookPageUrl"
            } else {
                "fb://page/" + "example-page/"
            }
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ignored: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookPageUrl)))
        }
    }

    private fun openInstagramPage() {
        val uri = Uri.parse("https://www.instagram.com/example.page/?hl=fr")
        val likeIng = Intent(Intent.ACTION_VIEW, uri)
        // Limiting the intent to the app's package makes startActivity throw
        // ActivityNotFoundException when that app is absent, which leads to the unrestricted
        // browser intent.
        likeIng.setPackage("com.instagram.android")
        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/example.page/?hl=fr")
                )
            )
        }
    }

    /**
     * Keys here must match the restore block in onCreate. "global.amount" is filled from
     * sessionManager.globalAmount and comes back as the first argument of setUserAmount.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("token.bundle.key", sessionManager.user.value)
        outState.putParcelable("user.bundle.key", sessionManager.app.value)
        outState.putString("global.amount.bundle.key", sessionManager.globalAmount.value)
        outState.putString("on.hold.amount.bundle.key", sessionManager.onHoldAmount.value)
        outState.putString("current.lang.bundle.key", sessionManager.language.value)
        super.onSaveInstanceState(outState)
    }


    /**
     * Registers every observer in one place; onCreate calls it before any request is sent.
     */
    private fun observeViewModel() {
        // The nested checks form a chain: the user event is offered only when a product event
        // exists and its offer returns false, and notifications are requested only if that user
        // offer also returns false and none has been requested yet. Progress is then shown as a
        // dialog whenever the view model still holds a state message.
        viewModel.stateMessageId.observe(this, {
            if (stateEvents["getProduct"] != null)
                if (!viewModel.offerStateEvent(stateEvents["getProduct"]!!))
                    if (stateEvents["getUser"] != null)
                        if (!viewModel.offerStateEvent(stateEvents["getUser"]!!))
                            if (stateEvents["notification"] == null)
                                requestNotification()
            viewModel.run { showProgress(viewModel.hasStateMessage(), true) }
        })
        viewModel.stateMessage.observe(this, {stateMessage ->
            stateMessage?.let { uiState ->
                handleUiState(uiState.response, object : DismissListener {
                    override fun onDismissed() {
                        viewModel.clearStateMessage()
                    }
                })
            }
        })
        // Both amount labels format the new value as currency with a DA suffix and then adjust
        // their text size; null values leave the label unchanged.
        sessionManager.globalAmount.observe(this, {
            it?.let { newGlobalAmount ->
                total_amount_txt_view.run {
                    val stringAccount = NumberFormatter.convertToCurrency(newGlobalAmount)
                    text = "$stringAccount DA"
                    changeTextSize()
                }
            }
        })
        sessionManager.onHoldAmount.observe(this, {
            it?.let { newAmount ->
                on_hold_amount_txt_view.run {
                    val convertedAmount = NumberFormatter.convertToCurrency(newAmount)
                    text = "$convertedAmount DA"
                    changeTextSize()
                }
            }
        })

        sessionManager.user.observe(this, {
            handleUserInfo(it)
        })
    }
    /**
     * A user with either VERSEMENT_PRIVILEGE or CORRECTION_PRIVILEGE stays on the current
     * destination; any other user is moved to the top-up voucher screen with that destination
     * popped inclusively, so only one copy remains on the back stack.
     */
    private fun handleUserInfo(userInfo: UserInfo?) = userInfo?.let { user ->
        if (user.hasAuthority("VERSEMENT_PRIVILEGE") || user.hasAuthority("CORRECTION_PRIVILEGE")) {
            return@let
        }
        findNavController(R.id.main_nav_host_fragment).navigate(R.id.action_mainFragment_to_topUpVoucherFragment, null, navOptions {
            popUpTo(R.id.TopUpVoucherFragment) {
                inclusive = true
            }
        })
    } ?: run {
        // A null user resets both amount labels to "..." and leaves for the authentication screen.
        total_amount_txt_view.run {
            text = "..."
            on_hold_amount_txt_view.text = "..."
        }
        navigateToAuth()
    }
    /**
     * Method to access the pdf guide contained in assets
     * */
    fun openGuidePdf(fileName: String) {
        // The asset is copied into internal files storage because an asset stream cannot be given
        // to a viewer as a file URI.
        val assetManager: AssetManager = assets
        val path = applicationContext.filesDir
        val outFile = File(path, fileName)
        // Any exception from the copy is swallowed, and the view intent below is built either way.
        try {
            val `in` = assetManager.open(fileName)
            val out = applicationContext.openFileOutput(outFile.name, Context.MODE_PRIVATE)
            copyStream(`in`, out)
            `in`.close()
            out.flush()
            out.close()
        } catch (ignored: Exception) {
        }
        val intent = Intent(Intent.ACTION_VIEW)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                applicationContext, applicationContext.packageName + ".provider", outFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(outFile)
        }
        intent.setDataAndType(uri, "application/pdf")
        // The activity is started from the application context, which requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext.startActivity(intent)
    }

    @Throws(IOException::class)
    private fun copyStream(input: InputStream, output: OutputStream) {

        // Copies in 1024-byte chunks until read returns -1; a 2500-byte asset is written as 1024,
        // 1024 and 452 bytes. Neither stream is closed here; the caller closes them.
        val buffer = ByteArray(1024)
        var read = input.read(buffer)
        while (read != -1) {
            output.write(buffer, 0, read)
            read = input.read(buffer)
        }

    }
    private fun navigateToAuth() {
        val authActivityIntent = Intent(this, AuthActivity::class.java)
        startActivity(authActivityIntent)
        // finish removes this activity, so back from authentication does not return to the main
        // screen.
        finish()
    }

    private fun requestDailyTransaction() {
        stateEvents["dailyTransaction"] = DailyTransactionMessage()
        viewModel.setStateEvent(stateEvents["dailyTransaction"]!!)
    }

    private fun requestUser() {
        stateEvents["getUser"] = UserMessage()
        viewModel.setStateEvent(stateEvents["getUser"]!!)
    }

    private fun requestProduct() {
        stateEvents["getProduct"] = CachedProductMessage()
        viewModel.setStateEvent(stateEvents["getProduct"]!!)
    }

    private fun requestNotification() {
        stateEvents["notification"] = NotificationMessage()
        viewModel.setStateEvent(stateEvents["notification"]!!)
    }

    private fun navigateToChangePassword() {
        // The action depends on the current destination; a destination without a listed mapping,
        // or none at all, makes the menu item do nothing.
        val action = when(findNavController(R.id.main_nav_host_fragment).currentDestination?.id) {
            R.id.MainFragment -> R.id.action_MainFragment_to_changePasswordFragment2
            R.id.TopUpVoucherFragment -> R.id.action_TopUpVoucherFragment_to_changePasswordFragment2
            R.id.moneyTransferFragment -> R.id.action_moneyTransferFragment_to_changePasswordFragment2
            R.id.createVendorMainFragment -> R.id.action_createVendorMainFragment_to_changePasswordFragment2
            R.id.gameAndCardMainFragment -> R.id.action_gameAndCardMainFragment_to_changePasswordFragment2
            else -> null
        }
        action?.let { findNavController(R.id.main_nav_host_fragment).navigate(it)}
    }

    private fun navigateToChangePin() {
        val changePinIntent = Intent(this, ChangePinActivity::class.java)
        startActivity(changePinIntent)
    }

    private fun navigateToClaim() {
        val action = when(findNavController(R.id.main_nav_host_fragment).currentDestination?.id) {
            R.id.MainFragment -> R.id.action_MainFragment_to_complainFragment
            R.id.TopUpVoucherFragment -> R.id.action_TopUpVoucherFragment_to_complainFragment
            R.id.moneyTransferFragment -> R.id.action_moneyTransferFragment_to_complainFragment
            R.id.createVendorMainFragment -> R.id.action_createVendorMainFragment_to_complainFragment
            else -> null
        }
        action?.let { findNavController(R.id.main_nav_host_fragment).navigate(it) }
    }

    private fun refreshData() {
        // Cancels the view model's running jobs.
        viewModel.cancelActiveJobs()
    }

    @SuppressLint("RestrictedApi")
    override fun onBackPressed() {
        // Back first closes an open drawer. With at most two entries on the navigation back stack,
        // it asks whether to quit. Otherwise the default back navigation runs.
        when {
            mainDrawerLayout.isDrawerOpen(GravityCompat.END) -> {
                mainDrawerLayout.closeDrawer(GravityCompat.END)
            }
            findNavController(R.id.main_nav_host_fragment).backStack.size <= 2 -> {
                val actionDialog = getString(R.string.are_you_sure_to_cancel_the_app)
                showActionDialog(actionDialog, object : Confirmable {
                    override fun confirm() {

                        // exitProcess ends the whole process after finish, not just this activity.
                        finish()
                        exitProcess(0)
                    }

                    override fun cancel() {}
                })
            }
            else -> { super.onBackPressed() }
        }
    }

    private fun showSupportDialog() {
        val dialog = MaterialDialog(this).apply {
            customView(R.layout.support_dialog_layout, noVerticalPadding = false, horizontalPadding = true)
            cornerRadius(20f)
            getCustomView()
        }
        dialog.buttonOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shared by the language dialog's negative button; it only cancels the dialog.
     */
    object CancelOnClickListener: DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_lang -> {
                val preferences = getSharedPreferences("Settings", Context.MODE_PRIVATE)
                // The stored code maps to the list index: "en" to 2, "ar" to 1, and any other
                // value, including none, to 0. These indexes line up with languages and
                // languageCodes.
                val checkedItem = when (preferences.getString("language", "")) {
                    "en" -> 2
                    "ar" -> 1
                    else -> 0
                }
                val languages = arrayOf("Français", "العربية", "English")
                val languageCodes = arrayOf("", "ar", "en")
                val dialogBuilder = this.let {
                    AlertDialog.Builder(it)
                }
                dialogBuilder.apply {
                    setTitle(getString(R.string.choose_language))
                    setSingleChoiceItems(languages, checkedItem, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Selecting "English" (which = 2) passes "en" to changeLanguage, and
                            // recreate reloads the activity so its resources use the new locale.
                            changeLanguage(languageCodes[which])
                            recreate()
                            dialog?.dismiss()
                        }
                    })
                    setNegativeButton(getString(R.string.cancel), CancelOnClickListener)
                }
                val alertDialog: Dialog = dialogBuilder.create()
                alertDialog.show()
            }
            R.id.nav_change_pin -> {
                navigateToChangePin()
            }
            R.id.nav_change_pwd -> {
                navigateToChangePassword()
            }
            R.id.nav_logout -> {
                val actionDialog = getString(R.string.are_you_sure_to_log_out)
                showActionDialog(actionDialog, object : Confirmable {
                    override fun confirm() {
                        // Only the session is logged out here; this activity stays open.
                        sessionManager.logout()
                    }

                    override fun cancel() {
                    }
                })
            }
            R.id.nav_support -> {
                showSupportDialog()
            }
            R.id.nav_guide -> {
                openGuidePdf("Topili_v2.pdf")
            }
            R.id.nav_claim ->  {
                navigateToClaim()
            }
        }
        // Every item, including unknown ones, closes the drawer. Returning false leaves the item
        // unmarked as selected in the NavigationView.
        mainDrawerLayout.closeDrawer(Gravity.END)
        return false
    }

    fun navigateToHome() {
        hideKeyboard()
        // Pops back to MainFragment without removing it (inclusive false), clearing whatever
        // screens were above it.
        findNavController(R.id.main_nav_host_fragment).popBackStack(R.id.MainFragment, false)
    }

    override fun showErrorMessage(message: String, stateMessageCallback: DismissListener) {
        message.let {
            // The snackbar is shown and the callback runs right away, so the state message is
            // cleared without waiting for the snackbar to close.
            Snackbar.make(mainDrawerLayout, message, Snackbar.LENGTH_SHORT).show()
        }
        stateMessageCallback.onDismissed()
    }

    fun showProgress(isLoading: Boolean, hasDialog: Boolean) {
        // With a dialog, an existing dialog that is still showing is reused, and a new
        // non-cancelable one is created otherwise. Without a dialog, the inline progress_bar is
        // toggled instead.
        if (hasDialog) {
            if (isLoading) {
                progressDialog?.let {
                    if (it.isShowing) return
                }
                val dialog = MaterialDialog(this).apply {
                    customView(R.layout.progress_bar_layout)
                    setCancelable(false)
                }
                dialog.show()
                progressDialog = dialog
            } else
                progressDialog?.dismiss()
        }else {
            if (isLoading) {
                Toast.makeText(this, "this progress should be shown", Toast.LENGTH_SHORT).show()
                progress_bar.visibility = View.VISIBLE
            } else
                progress_bar.visibility = View.GONE
        }
    }

    /** The yes/no question of the back-exit and the log-out (BaseActivity.areYouSureDialog). */
    fun showActionDialog(message: String, callback: Confirmable) {
        areYouSureDialog(message, callback)
    }

    /** BaseActivity.setLanguage under the name the language choice calls. */
    fun changeLanguage(language: String) = setLanguage(language)

    /** BaseActivity.handleUiState under the name the transfer screen calls. */
    fun onResponseReceived(response: ErrorInfo<Any>?, stateMessageCallback: DismissListener) =
        handleUiState(response, stateMessageCallback)

    /** showErrorMessage for a message that no state message waits on. */
    fun showErrorMessage(message: String) = showErrorMessage(message, object : DismissListener {
        // The no-op listener lets this overload share the snackbar path above.
        override fun onDismissed() {}
    })

    /** permissionCallback's setter as the Kotlin screens call it by name. */
    @JvmName("updatePermissionCallback")
    fun setPermissionCallback(callback: (Boolean) -> Unit) {
        permissionCallback = callback
    }

}
