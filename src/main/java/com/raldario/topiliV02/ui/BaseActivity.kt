/*
 * Gives every screen a shared set of dialog helpers, routes each ErrorInfo's ViewState to a
 * dialog, toast or callback, and applies the saved app language. handleUiState is the entry point:
 * it chooses a helper by state, runs the message through translateMessage and hands the
 * DismissListener on so the caller learns when the user is done. The shared state is
 * currentDialog, which showResourceDialog sets, each dialog's dismiss hook clears and onPause
 * dismisses. The injected managers resolve through the kodein property, and the saved language is
 * reapplied in onCreate on every creation.
 */
package com.raldario.topiliV02.ui

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.DayTotalAggregate
import com.raldario.topiliV02.network.response.NotificationEntity
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.ViewState
import com.raldario.topiliV02.util.dialog.AreYouSureDialog
import com.raldario.topiliV02.util.dialog.DailyTransactionDialog
import com.raldario.topiliV02.util.dialog.ErrorDialog
import com.raldario.topiliV02.util.dialog.NetworkDisruptedDialog
import com.raldario.topiliV02.util.dialog.NotificationDialog
import com.raldario.topiliV02.util.dialog.QuantityDialog
import com.raldario.topiliV02.util.dialog.SelectionDialog
import com.raldario.topiliV02.util.dialog.SuccessDialog
import com.raldario.topiliV02.util.dialog.VoucherDialog
import com.raldario.topiliV02.util.dialog.WarningDialog
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import java.util.Locale

/**
 * KodeinAware lets the instance() delegates below look up their bindings through the kodein
 * property, which is resolved from the nearest container.
 */
abstract class BaseActivity : AppCompatActivity(), KodeinAware, ViewEvent {

    /**
     * Only showResourceDialog assigns this, with the error or policy dialog it opens. The other
     * helpers just reset it on dismiss, so onPause closes only dialogs opened that way.
     */
    private var currentDialog: Dialog? = null
    /**
     * Delegated lookups run on first access, not at construction. showVoucherHistoryDialog reads
     * productManager.store, and setLanguage uses sessionManager.
     */
    val productManager: ProductManager by instance()
    val sessionManager: SessionManager by instance()

    /**
     * handleUiState calls this for ViewState.Idle, so each subclass decides how plain error text
     * is shown.
     */
    abstract fun showErrorMessage(message: String, dismissListener: DismissListener)

    /**
     * Runs only if a view has focus, because the IME needs that view's window token; flag 0
     * requests no special hide behaviour.
     */
    open fun hideKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Returns the dialog already shown. Its dismiss hook clears currentDialog but never sets it,
     * so onPause does not close this dialog.
     */
    fun areYouSureDialogCustom(
        message: String,
        confirmable: Confirmable? = null,
        dismissListener: DismissListener? = null,
        titleRes: Int = R.string.are_you_sure,
    ): Dialog {
        val dialog = AreYouSureDialog(this, message, titleRes, dismissListener, confirmable) {
            currentDialog = null
        }
        dialog.apply {
            window?.apply {
                // A transparent window background lets only the dialog's own layout show, instead
                // of the default framed panel.
                setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT,
                    ),
                )

                // A window feature must be requested before content is added to the window, so
                // this comes before show().
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
        return dialog
    }

    /**
     * The chosen quantity reaches onDismiss as an Int. This dialog is neither returned nor
     * tracked, so onPause leaves it open.
     */
    fun showQuantityDialog(
        message: String,
        unitPrice: Double,
        onDismiss: (Int) -> Unit,
    ) {
        val dialog = QuantityDialog(this, message, unitPrice) {
            onDismiss(it)
        }
        dialog.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
    }

    /**
     * message may be null and is passed to ErrorDialog unchanged; showResourceDialog stores the
     * returned dialog in currentDialog.
     */
    fun displayErrorDialog(
        message: String?,
        dismissListener: DismissListener? = null,
    ): Dialog {
        val dialog = ErrorDialog(this, message, dismissListener) {
            currentDialog = null
        }
        dialog.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
        return dialog
    }

    /**
     * handleUiState uses this for ViewState.Options without a DismissListener, so in that case the
     * caller's callback is never invoked.
     */
    fun displaySelectionDialog(
        choice: List<CharSequence>,
        titleRes: Int = R.string.text_info,
        callback: (Int) -> Unit,

    ): Dialog {
        val dialog = SelectionDialog(this, choice, callback, dismissListener = {
            currentDialog = null
        }, titleRes = titleRes)
        dialog.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
        return dialog
    }

    /**
     * Gets no dismiss hook, so it never touches currentDialog; dismissible is forwarded as
     * isDismissible.
     */
    fun showWarningDialog(
        amount: String,
        title: String?,
        callback: Confirmable,
        dismissible: Boolean = true,
    ) {
        val dialog = WarningDialog(
            this,
            title,
            amount,
            callback,
            isDismissible = dismissible,
        )
        dialog.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
    }

    /**
     * Used for ViewState.CallbackState: closeListener hears the close, and callback holds the
     * confirm or cancel action the dialog offers.
     */
    private fun showActionDialog(
        message: String,
        closeListener: DismissListener,
        callback: Confirmable,
    ): Dialog {
        val dialog = NetworkDisruptedDialog(this, message, closeListener, callback) { currentDialog = null }
        dialog.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
        return dialog
    }

    private fun showListDialog(closeListener: DismissListener?, dayTotals: List<DayTotalAggregate>): Dialog {
        // On dismiss the optional closeListener runs first, and only then is currentDialog
        // cleared.
        val dialog = DailyTransactionDialog(this, dayTotals) {
            closeListener?.onDismissed()
            currentDialog = null
        }
        dialog.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
        return dialog
    }

    private fun showDetailDialog(notification: NotificationEntity, closeListener: DismissListener): Dialog {
        val dialog = NotificationDialog(this, notification, closeListener) {
            currentDialog = null
        }
        dialog.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
        return dialog
    }

    private fun showTextDialog(message: String, stateDismissedCallback: DismissListener): Dialog {
        val dialog = SuccessDialog(this, message, stateDismissedCallback) {
            currentDialog = null
        }
        dialog.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
        return dialog
    }

    private fun showVoucherHistoryDialog(
        transactionList: List<VoucherItemForDialog>,
        stateDismissedCallback: DismissListener,
        product: String,
    ) : Dialog {
        // Reading productManager.store here is the first use of productManager if no earlier code
        // touched it.
        val dialog = VoucherDialog(
            this,
            transactionList,
            product,
            stateDismissedCallback,
            productManager.store
        ) {
            currentDialog = null
        }

        dialog.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
        return dialog
    }

    /**
     * A missing "language" key yields the default "", so setLanguage("") runs: it applies Java's
     * root locale Locale("") and writes "" back as the saved value.
     */
    private fun applySavedLanguage() {
        val prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE)

        val language = prefs.getString("language", "")

        setLanguage(language!!)
    }

    /**
     * A null response does nothing. Otherwise the state picks the output. For example, a Loading
     * state with message "Network timeout" shows a toast with R.string.network_error.
     */
    open fun handleUiState(
        response: ErrorInfo<Any>?,
        stateMessageCallback: DismissListener,
    ) {
        response?.let {
            when (val state = it.state) {
                is ViewState.Dismissed -> {
                    // Dismissed states pick a dialog by ErrorInfo.type, not by state.
                    showResourceDialog(it, stateMessageCallback)
                }

                is ViewState.Loading -> {
                    // A Loading state with a null message shows nothing, and stateMessageCallback
                    // is never called.
                    it.message?.let { message ->
                        displayToast(
                            this,
                            translateMessage(message),
                            stateMessageCallback,
                        )
                    }
                }

                is ViewState.CallbackState -> {
                    // A null message becomes "" through translateMessage, so this dialog opens
                    // even without text.
                    showActionDialog(
                        translateMessage(it.message),
                        stateMessageCallback,
                        state.callback,
                    )
                }

                is ViewState.Selection -> {
                    // The third argument fills dismissListener by position, so
                    // stateMessageCallback runs after either Yes or No.
                    it.message?.let { message ->
                        areYouSureDialog(
                            translateMessage(message),
                            confirmable = state.selection,
                            stateMessageCallback,
                        )
                    }
                }

                is ViewState.Idle -> {
                    it.message?.let { message ->
                        showErrorMessage(
                            translateMessage(message),
                            stateMessageCallback,
                        )
                    }
                }

                is ViewState.Options -> {
                    displaySelectionDialog(
                        choice = state.options,
                        callback = state.onAmountSelected,
                    )
                }

                is ViewState.Empty -> {
                    // Empty only logs and reports completion at once, so the caller can move on
                    // without a dialog.
                    Log.i(logTag, "onResponseReceived: " + it.message)
                    stateMessageCallback.onDismissed()

                }

                is ViewState.NotificationState -> {
                    showDetailDialog(
                        notification = state.notification,
                        closeListener = stateMessageCallback,
                    )
                }

                is ViewState.TransactionListState -> {
                    showListDialog(
                        closeListener = stateMessageCallback,
                        dayTotals = state.transactionList,
                    )
                }

                is ViewState.ProductHistoryState -> {
                    showVoucherHistoryDialog(
                        state.transactions,
                        stateMessageCallback,
                        state.product
                    )
                }
            }
        }
    }

    private fun showResourceDialog(it: ErrorInfo<Any>, stateMessageCallBack: DismissListener) {
        // A null message skips the when and calls the callback through the elvis branch. Because
        // the let lambda ends in an assignment it yields Unit, so the elvis branch runs only for a
        // null message. ErrorDetailsDefault opens an error dialog and PolicyDefault a success
        // dialog, and either is stored in currentDialog. Any other type calls the callback and
        // clears currentDialog.
        it.message?.let { message ->
            currentDialog = when (it.type) {
                is ErrorType.ErrorDetailsDefault -> {
                    displayErrorDialog(translateMessage(message), stateMessageCallBack)
                }
                is ErrorType.PolicyDefault -> {
                    showTextDialog(translateMessage(message), stateMessageCallBack)
                }

                else -> {
                    stateMessageCallBack.onDismissed()
                    null
                }
            }
        } ?: run {
            stateMessageCallBack.onDismissed()
        }
    }

    /**
     * Only three exact strings are swapped for resources. "Network timeout" and "Problème de
     * connexion" both map to network_error, and the "Service indisponible" text maps to
     * internal_server_error. Any other text, even with one extra space, is returned as is, and
     * null becomes "".
     */
    private fun translateMessage(message: String?): String {
        return if (message != null) {
            if (message== "Network timeout") {
                getString(R.string.network_error)
            } else {
                if (message == "Problème de connexion") {
                    getString(R.string.network_error)
                } else {
                    if (message == "Service indisponible \n\nContactez le support") {
                        getString(R.string.internal_server_error)
                    } else {
                        message.toString()
                    }
                }
            }
        } else {
            ""
        }
    }

    fun areYouSureDialog(
        message: String,
        confirmable: Confirmable? = null,
        dismissListener: DismissListener? = null,
        titleRes: Int = R.string.are_you_sure,
    ): MaterialDialog {
        // Each button calls the Confirmable first, then the DismissListener, then closes the
        // dialog. cancelable(false) blocks back and outside taps, so one button must be pressed.
        return MaterialDialog(this@BaseActivity).show {
            title(titleRes)
            cornerRadius(2f)
            message(text = message)
            negativeButton(R.string.text_no) {
                confirmable?.cancel()
                dismissListener?.onDismissed()
                this.dismiss()
            }
            positiveButton(R.string.text_yes) {
                confirmable?.confirm()
                dismissListener?.onDismissed()
                this.dismiss()
            }
            // Buttons exist only once positiveButton and negativeButton have run, so their colours
            // are set after those calls.
            getActionButton(WhichButton.NEGATIVE).updateTextColor(resources.getColor(R.color.colorPrimaryDark))
            getActionButton(WhichButton.POSITIVE).updateTextColor(resources.getColor(R.color.colorPrimaryDark))
            onDismiss {
                currentDialog = null
            }
            this.cancelable(false)
        }
    }

    /** Asks to confirm: Yes calls confirm(), No calls cancel(). */
    fun showConfirmDialog(message: String, confirmable: Confirmable) {
        areYouSureDialog(message, confirmable)
    }

    /**
     * Copies the current configuration rather than changing it in place, applies the new locale to
     * the base context's resources, then saves the code under "Settings"/"language" with the async
     * apply() and passes it on to sessionManager.
     */
    fun setLanguage(language: String) {
        val conf: Configuration = baseContext.resources.configuration
        val newLocale = Locale(language)
        val newConf = Configuration(conf)
        newConf.setLocale(newLocale)
        baseContext.resources.updateConfiguration(newConf, baseContext.resources.displayMetrics)

        val prefs = getSharedPreferences(
            "Settings", Context.MODE_PRIVATE
        )
        prefs.edit().apply {
            putString("language", language)
            apply()
        }

        sessionManager.setLanguage(language)
    }

    /**
     * Android calls this overload only for activities with a persistable mode. Activity's default
     * implementation goes on to call onCreate(Bundle), so the saved language is still applied
     * there.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so that the base context and Kodein are ready before resources
        // and sessionManager are used.
        applySavedLanguage()
    }

    override fun onPause() {
        super.onPause()
        // Nulling the field here as well leaves it clear even if the dialog's own dismiss hook
        // does not run.
        currentDialog?.let {
            it.dismiss()
            currentDialog = null
        }
    }

    override val kodein: Kodein by closestKodein()

    /**
     * Tag for the Log.i call in the ViewState.Empty branch.
     */
    private val logTag = "AppDebug"
}
