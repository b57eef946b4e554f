/*
 * Implements an on-screen keypad form for entering a phone number and an amount, drawing its own
 * blinking cursors instead of using the system keyboard. Numpad clicks go through onClick into
 * applyDigitInput, which edits localNumber (the raw text of whichever field focusedView points to)
 * and writes it back formatted by NumberFormatter. The second character of the phone number picks
 * the operator in selectOperator, which filters products and builds a SpinnerDialog; a chosen
 * product can fix the amount and lock it. After each change enableState is recomputed, and its
 * observer toggles the confirm buttons; confirming on the amount field reports the phone, amount
 * and product id to topUpViewUser. setActivity and setProductList should run before a second phone
 * digit is typed, because selectOperator builds the product dialog from them at that point.
 */
package com.raldario.topiliV02.util.topUp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.balysv.materialripple.MaterialRippleLayout
import com.google.android.material.button.MaterialButton
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.util.toStringList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import `in`.galaxyofandroid.spinerdialog.OnSpinerItemClick

// ─── Main View ────────────────────────────────────────────────────────────────

class TopUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), View.OnClickListener {

    /**
     * Receives this view's results: the confirmed phone, amount and product id, contact-button
     * presses, product picks, and the case where an operator is found but no product list was set.
     */
    var topUpViewUser: TopUpListener? = null
    /**
     * Passed to SpinnerDialog as its host when the product dialog is built.
     */
    private var activity: Activity? = null
    /**
     * Set by selectOperator from the second character of the phone number; null means the prefix
     * matched no operator, and applyDigitInput then drops the typed digit.
     */
    var currentOperator: Operator? = null
    var products: List<Product>? = null
    /**
     * products narrowed to the current operator's "Montant" entries; a spinner position indexes
     * into this list.
     */
    private var filteredProducts: ArrayList<Product>? = null
    var selectedProduct: Product? = null
    var spinnerDialog: SpinnerDialog? = null
    /**
     * The input the numpad writes to; setFocus keeps it in step with localNumber, and the cursor
     * blink loops compare against it to know when to stop.
     */
    var focusedView: TextView? = null
    /**
     * Owns the current cursor blink coroutine; setFocus cancels it and creates a new one each
     * time, so only one loop runs.
     */
    var coroutineScope: CoroutineScope? = null

    /**
     * Filled only on confirm, with spaces stripped from the phone field's text.
     */
    var phoneNumber: String = ""
    /**
     * Raw, unformatted text of the focused field; every keypad action edits this working copy
     * before formatting it back into the view.
     */
    var localNumber: String = ""

    /**
     * True when the phone text passes NumberFormatter.isPhoneNumber and the amount text is not
     * "0"; it is recomputed after changes and enables or disables both confirm buttons.
     */
    private val enableState = MutableLiveData<Boolean>()
    /**
     * The hex literal exceeds Int range and is a Long in Kotlin, so toInt() keeps its ARGB bits in
     * the form setTextColor expects.
     */
    val numberTextColor = 0xFF747474.toInt()
    /**
     * False while the selected product has a non-zero fixed price; digit entry, delete and
     * long-press clear then leave the amount untouched.
     */
    var amountChangeIsEnable = true

    init {
        // Inflation must come before setupListeners, because every findViewById there looks up
        // views from this layout.
        inflate(context, R.layout.top_up_view, this)
        setupListeners()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    // ── User Actions ─────────────────────────────────────────────────────────

    private fun deleteLastDigit() {
        // Handles one press of the delete key. A selection in the phone field clears everything.
        // Otherwise one character is removed from localNumber, for the phone field or for an
        // unlocked amount field, and an emptied value becomes "0": "07" goes to "0", and "0" stays
        // "0". With the amount locked, the method returns before enableState is touched.
        val phoneInput = findViewById<TextView>(ViewIds.phone_number_input)

        if (phoneInput.hasSelection()) {
            // Full clear when text is selected
            localNumber = ""
            findViewById<Button>(ViewIds.offer_btn).visibility = View.GONE
            findViewById<TextView>(ViewIds.name_txt_view).text = ""
            phoneInput.text = ""
        } else if (focusedView == findViewById<TextView>(ViewIds.amount_input) && amountChangeIsEnable
            || focusedView == phoneInput
        ) {
            localNumber = localNumber.dropLast(1)
            if (localNumber.isEmpty()) localNumber = "0"

            if (focusedView == findViewById<TextView>(ViewIds.amount_input)) {
                focusedView?.text = NumberFormatter.convertToCurrency(localNumber)
            } else {
                focusedView?.text = NumberFormatter.convertToPhone(localNumber)
                // Deleting any phone digit clears the contact name, since the name no longer
                // matches the number.
                findViewById<TextView>(ViewIds.name_txt_view).text = ""
                // With fewer than two characters there is no second character for selectOperator,
                // so the offer button is hidden.
                if (localNumber.length < 2) {
                    findViewById<Button>(ViewIds.offer_btn).visibility = View.GONE
                }
            }
        } else {
            return
        }

        // The confirm buttons follow this result, so a deletion can disable them again.
        enableState.setValue(
            NumberFormatter.isPhoneNumber(phoneInput.text.toString()) &&
                    findViewById<TextView>(ViewIds.amount_input).text.toString() != "0"
        )
    }

    /**
     * Numpad digit entry. In the amount field a lone "0" is replaced by the digit, and otherwise
     * digits are appended up to 8 characters: "0" then 5 gives "5", "1234" then 5 gives "12345",
     * and an 8-character value ignores further digits.
     */
    private fun applyDigitInput(number: Int) {
        val amountInput = findViewById<TextView>(ViewIds.amount_input)
        val phoneInput = findViewById<TextView>(ViewIds.phone_number_input)

        if (focusedView == amountInput) {
            if (amountChangeIsEnable) {
                localNumber = when {
                    localNumber == "0"      -> number.toString()
                    localNumber.length < 8  -> localNumber + number.toString()
                    else -> localNumber
                }
            }
        } else {
            // A selected phone number is cleared before the digit is applied, so typing over a
            // selection starts a new number.
            if (phoneInput.hasSelection()) {
                localNumber = ""
                findViewById<Button>(ViewIds.offer_btn).visibility = View.GONE
                findViewById<TextView>(ViewIds.name_txt_view).text = ""
                phoneInput.text = ""
            }

            when {
                // A 10-character number takes no more digits; instead focus moves to the amount
                // field, and the formatting below writes that field's own value back.
                localNumber.length >= 10 -> {
                    setFocus(findViewById(ViewIds.amount_input))
                }
                // Each digit after the first is tested with the digit attached, because
                // selectOperator reads the second character: "0" plus 7 tests "07". The digit is
                // kept only if an operator was found, and the product dialog is rebuilt on every
                // such digit.
                localNumber.isNotEmpty() -> {
                    selectOperator(localNumber + number)
                    try {
                        currentOperator!!
                        localNumber += number.toString()
                    } catch (e: NullPointerException) {
                        // no operator recognised for this prefix: the digit is dropped
                    }
                }
                // An empty number accepts only 0 as its first digit; any other first digit is
                // ignored.
                number == 0 -> localNumber += number.toString()
            }
        }

        focusedView?.text = formatDisplayText(localNumber)
        // Reaching ten characters, for example "0712345678", moves focus to the amount field at
        // once.
        if (localNumber.length == 10) {
            setFocus(findViewById(ViewIds.amount_input))
        }

        // Spaces are stripped from the phone text here before the phone check.
        enableState.setValue(
            NumberFormatter.isPhoneNumber(phoneInput.text.toString().replace(" ", "")) &&
                    (findViewById<TextView>(ViewIds.amount_input).text.toString() != "0")
        )
    }

    /**
     * Long press on delete. The amount field is emptied only while unlocked, and is shown as the
     * currency form of an empty string. Clearing the phone field also removes the contact name.
     * enableState is not recomputed here.
     */
    private fun clearFocusedInput() {
        when (focusedView) {
            findViewById<TextView>(ViewIds.amount_input) -> {
                if (amountChangeIsEnable) {
                    localNumber = ""
                    focusedView?.text = NumberFormatter.convertToCurrency(localNumber)
                }
            }
            findViewById<TextView>(ViewIds.phone_number_input) -> {
                findViewById<TextView>(ViewIds.name_txt_view).text = ""
                localNumber = ""
                focusedView?.text = ""
            }
        }
    }

    /**
     * Chooses phone or currency formatting by which field has focus; anything other than the phone
     * field is formatted as an amount.
     */
    private fun formatDisplayText(raw: String): CharSequence =
        if (focusedView?.id == R.id.phone_number_input)
            NumberFormatter.convertToPhone(raw)
        else
            NumberFormatter.convertToCurrency(raw)

    private fun disableAmountChange() { amountChangeIsEnable = false }
    private fun enableAmountChange()  { amountChangeIsEnable = true }

    // ── Setup ────────────────────────────────────────────────────────────────

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // Numpad
        findViewById<TextView>(ViewIds.number0).setOnClickListener(this)
        findViewById<TextView>(ViewIds.number1).setOnClickListener(this)
        findViewById<TextView>(ViewIds.number2).setOnClickListener(this)
        findViewById<TextView>(ViewIds.number3).setOnClickListener(this)
        findViewById<TextView>(ViewIds.number4).setOnClickListener(this)
        findViewById<TextView>(ViewIds.number5).setOnClickListener(this)
        findViewById<TextView>(ViewIds.number6).setOnClickListener(this)
        findViewById<TextView>(ViewIds.number7).setOnClickListener(this)
        findViewById<TextView>(ViewIds.number8).setOnClickListener(this)
        findViewById<TextView>(ViewIds.number9).setOnClickListener(this)

        // A short press deletes one character and a long press clears the focused field; returning
        // true from the long-press handler consumes the press, so no short click follows it.
        findViewById<ImageView>(ViewIds.delete_btn).setOnClickListener { deleteLastDigit() }
        // OK and the slide confirm button share one handler that acts on whichever field has
        // focus.
        findViewById<Button>(ViewIds.numberOK).setOnClickListener { refreshFocusedField() }
        findViewById<ImageView>(ViewIds.delete_btn).setOnLongClickListener {
            clearFocusedInput(); true
        }

        // Number tags
        findViewById<TextView>(ViewIds.number0).apply { tag = 0 }
        // onClick casts these tags to Int to learn which digit was pressed, so every numpad view
        // needs one.
        findViewById<TextView>(ViewIds.number1).apply { tag = 1 }
        findViewById<TextView>(ViewIds.number2).apply { tag = 2 }
        findViewById<TextView>(ViewIds.number3).apply { tag = 3 }
        findViewById<TextView>(ViewIds.number4).apply { tag = 4 }
        findViewById<TextView>(ViewIds.number5).apply { tag = 5 }
        findViewById<TextView>(ViewIds.number6).apply { tag = 6 }
        findViewById<TextView>(ViewIds.number7).apply { tag = 7 }
        findViewById<TextView>(ViewIds.number8).apply { tag = 8 }
        findViewById<TextView>(ViewIds.number9).apply { tag = 9 }

        // Number text color
        listOf(
            findViewById<TextView>(ViewIds.number0),
            findViewById<TextView>(ViewIds.number1),
            findViewById<TextView>(ViewIds.number2),
            findViewById<TextView>(ViewIds.number3),
            findViewById<TextView>(ViewIds.number4),
            findViewById<TextView>(ViewIds.number5),
            findViewById<TextView>(ViewIds.number6),
            findViewById<TextView>(ViewIds.number7),
            findViewById<TextView>(ViewIds.number8),
            findViewById<TextView>(ViewIds.number9)
        ).forEach { it.setTextColor(numberTextColor) }

        // Handlers and the enableState observer are in place before the first setFocus call, which
        // starts the phone cursor blinking.
        setupClickHandlers()
        observeEnableState()

        // Initial focus
        findViewById<MaterialRippleLayout>(ViewIds.ripple_layout).requestFocus()
        setFocus(findViewById(ViewIds.phone_number_input))

        // Disable keyboard on phone input
        findViewById<TextView>(ViewIds.phone_number_input).setOnTouchListener { _, event ->
            val et = findViewById<TextView>(ViewIds.phone_number_input)
            // The input type is TYPE_NULL only while the touch is handled and is then restored;
            // returning true consumes the event so default touch handling does not run a second
            // time.
            val type = et.inputType
            et.inputType = InputType.TYPE_NULL
            et.onTouchEvent(event)
            et.inputType = type
            true
        }

        findViewById<MaterialButton>(ViewIds.slide_confirm_button).setOnClickListener { refreshFocusedField() }
    }

    /**
     * Read when a phone prefix is recognised; a null list makes selectOperator call
     * onNoProductList instead of building a dialog.
     */
    fun setProductList(list: List<Product>?) { products = list }

    // ── Named Handlers ───────────────────────────────────────────────────────

    // OK / confirm pressed: acts on the currently focused field
    private fun refreshFocusedField() {
        // setFocus runs during setup, so focusedView is already set by the time OK or the slide
        // button can be pressed.
        syncFieldValue(focusedView!!)
    }
    private fun syncFieldValue(view: TextView) {
        when (view.id) {
            R.id.amount_input -> {
                // Results are reported only while enableState is true. The product id is sent as
                // text when a product list exists, and as an empty string otherwise.
                if (enableState.value == true) {

                    phoneNumber = findViewById<TextView>(ViewIds.phone_number_input).text.toString().replace(" ", "")
                    val amount = findViewById<TextView>(ViewIds.amount_input).text.toString()
                    val product = when {
                        products != null -> "${selectedProduct?.idProduct}"
                        else -> ""
                    }
                    topUpViewUser?.onResult(
                        phoneNumber,
                        amount,
                        product
                    )
                }
            }
            R.id.phone_number_input -> {
                // ok pressed on phone number field
                focusedView = findViewById(ViewIds.amount_input)
                localNumber = focusedView?.text.toString().replace(" ", "")
            }
        }
    }
    // Sets focus between phone and amount fields and handles cursor blink
    private fun setFocus(view: TextView) {
        focusedView = view
        // Cancelling the old scope stops the previous blink loop before a new one starts on the
        // main thread, where view updates must run.
        coroutineScope?.cancel()
        coroutineScope = CoroutineScope(Dispatchers.Main)

        if (view == findViewById<TextView>(ViewIds.phone_number_input)) {
            findViewById<LinearLayout>(ViewIds.input_container).setBackgroundResource(R.drawable.focused_bottom_shadow)
            focusedView = findViewById<TextView>(ViewIds.phone_number_input)
            // Spaces are removed so that localNumber holds the field's unformatted characters.
            localNumber = focusedView?.text.toString().replace(" ", "")
            findViewById<View>(ViewIds.amount_cursor).visibility = View.INVISIBLE
            // The cursor is shown for 500 ms and hidden for 500 ms. focusedView is checked after
            // each hide and after each wait, so the loop ends within half a second of focus moving
            // to the amount field and leaves the cursor hidden.
            coroutineScope?.launch {
                findViewById<View>(ViewIds.phone_cursor).visibility = View.VISIBLE
                delay(500L)
                while (true) {
                    findViewById<View>(ViewIds.phone_cursor).visibility = View.INVISIBLE
                    if (focusedView == findViewById<TextView>(ViewIds.amount_input)) break
                    delay(500L)
                    if (focusedView == findViewById<TextView>(ViewIds.amount_input)) break
                    findViewById<View>(ViewIds.phone_cursor).visibility = View.VISIBLE
                    delay(500L)
                }
            }
        } else {
            findViewById<LinearLayout>(ViewIds.input_container).setBackgroundResource(R.drawable.bottom_shadow)
            focusedView = findViewById<TextView>(ViewIds.amount_input)
            localNumber = focusedView?.text.toString().replace(" ", "")
            findViewById<View>(ViewIds.phone_cursor).visibility = View.INVISIBLE
            // Mirror of the phone loop for the amount cursor; it ends when focus returns to the
            // phone field.
            coroutineScope?.launch {
                findViewById<View>(ViewIds.amount_cursor).visibility = View.VISIBLE
                delay(500L)
                while (true) {
                    findViewById<View>(ViewIds.amount_cursor).visibility = View.INVISIBLE
                    if (focusedView == findViewById<TextView>(ViewIds.phone_number_input)) break
                    delay(500L)
                    if (focusedView == findViewById<TextView>(ViewIds.phone_number_input)) break
                    findViewById<View>(ViewIds.amount_cursor).visibility = View.VISIBLE
                    delay(500L)
                }
            }
        }
    }

    private fun observeEnableState() {
        // observeForever needs no lifecycle owner, so this observer stays registered for as long
        // as enableState lives; the setValue calls that drive it must run on the main thread.
        enableState.observeForever(object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                findViewById<Button>(ViewIds.numberOK).isEnabled = value
                findViewById<MaterialButton>(ViewIds.slide_confirm_button).isEnabled = value
            }
        })
    }
    private fun setupClickHandlers() {
        findViewById<TextView>(ViewIds.name_txt_view).setOnClickListener {
            setFocus(findViewById(ViewIds.phone_number_input))
        }

        findViewById<MaterialRippleLayout>(ViewIds.ripple_layout).setOnClickListener {
            setFocus(findViewById(ViewIds.phone_number_input))
        }

        findViewById<TextView>(ViewIds.phone_number_input).setOnClickListener {
            setFocus(findViewById(ViewIds.phone_number_input))
        }

        findViewById<ConstraintLayout>(ViewIds.phone_container).setOnClickListener {
            setFocus(findViewById(ViewIds.phone_number_input))
        }

        findViewById<ConstraintLayout>(ViewIds.amount_container).setOnClickListener {
            setFocus(findViewById(ViewIds.amount_input))
        }

        findViewById<ImageView>(ViewIds.contact_btn).setOnClickListener {
            setFocus(findViewById(ViewIds.phone_number_input))
            topUpViewUser?.onContactClick()
        }

        findViewById<TextView>(ViewIds.amount_input).setOnClickListener {
            setFocus(findViewById(ViewIds.amount_input))
        }

        // Opens the dialog built for the last recognised operator; before any operator is
        // recognised spinnerDialog is null and the tap does nothing.
        findViewById<Button>(ViewIds.offer_btn).setOnClickListener {
            spinnerDialog?.showSpinerDialog()
        }
    }

    /**
     * Rebuilds filteredProducts and a new SpinnerDialog, keeping only products whose nameOperator
     * equals the operator's name and whose categoryName is "Montant". Nothing changes when
     * products is null.
     */
    private fun showProductDialog(selectedOperator: Operator) {
        if (products != null) {
            filteredProducts = products?.filter {
                it.nameOperator == selectedOperator.name && it.categoryName == "Montant"
            }?.toCollection(ArrayList())

            spinnerDialog = SpinnerDialog(
                activity,
                filteredProducts?.toStringList(),
                context.getString(R.string.select_product),
                R.style.fade,
                context.getString(R.string.text_ok)
            )

            spinnerDialog?.bindOnSpinerListener(object : OnSpinerItemClick {
                override fun onClick(item: String?, position: Int) {
                    // position indexes filteredProducts, so the dialog's items must keep that
                    // list's order.
                    selectedProduct = filteredProducts!![position]
                    findViewById<Button>(ViewIds.offer_btn).text = item

                    // A non-zero price fixes the amount and locks keypad edits, and a zero price
                    // unlocks it. A null price leaves the lock as it was.
                    selectedProduct?.productPrice?.let {
                        if (it.toDouble() != 0.0) {
                            disableAmountChange()
                        } else {
                            enableAmountChange()
                        }
                    }
                    findViewById<TextView>(ViewIds.amount_input).text = NumberFormatter.convertToCurrency(selectedProduct!!.productPrice.toString())
                    // Keeps localNumber in step when the amount field has focus, so later keypad
                    // edits start from the product price.
                    if (focusedView == findViewById<TextView>(ViewIds.amount_input))
                        localNumber = focusedView?.text.toString().replace(" ", "")

                    enableState.setValue(
                        NumberFormatter.isPhoneNumber(findViewById<TextView>(ViewIds.phone_number_input).text.toString()) &&
                                (findViewById<TextView>(ViewIds.amount_input).text.toString() != "0")
                    )
                    topUpViewUser?.onProductSelected()
                }
            })
            // The dialog cannot be dismissed by cancelling, and no soft keyboard is shown with it.
            spinnerDialog?.setCancellable(false)
            spinnerDialog?.setShowKeyboard(false)
        }
    }

    /**
     * Picks the operator from the second character of number, so callers must pass at least two
     * characters or the indexing throws. For each recognised character it rebuilds the product
     * dialog, preselects that operator's default product by name when one is present, and shows
     * the offer button. Any other character clears currentOperator and hides the button.
     */
    private fun selectOperator(number: String?) {
        if (number != null) {
            when (number[1]) {
                '7' -> {
                    currentOperator = Operator.Djezzy
                    showProductDialog(currentOperator!!)
                    if (filteredProducts != null) {
                        filteredProducts?.forEach {
                            if (it.productName == "Flexy") {
                                selectedProduct = it
                                findViewById<Button>(ViewIds.offer_btn).text = it.productName
                            }
                        }
                        findViewById<Button>(ViewIds.offer_btn).visibility = View.VISIBLE
                        findViewById<Button>(ViewIds.offer_btn).visibility = View.VISIBLE
                    } else {
                        topUpViewUser?.onNoProductList()
                        findViewById<Button>(ViewIds.offer_btn).visibility = View.VISIBLE
                    }
                }

                '6' -> {
                    currentOperator = Operator.Mobilis
                    showProductDialog(currentOperator!!)
                    if (filteredProducts != null) {
                        filteredProducts?.forEach {
                            if (it.productName == "Arsselli") {
                                selectedProduct = it
                                findViewById<Button>(ViewIds.offer_btn).text = it.productName
                            }
                        }
                        findViewById<Button>(ViewIds.offer_btn).visibility = View.VISIBLE
                    } else {
                        topUpViewUser?.onNoProductList()
                        findViewById<Button>(ViewIds.offer_btn).visibility = View.VISIBLE
                    }
                }

                '5' -> {
                    currentOperator = Operator.Ooredoo
                    showProductDialog(currentOperator!!)
                    if (filteredProducts != null) {
                        filteredProducts?.forEach {
                            if (it.productName == "Storm") {
                                selectedProduct = it
                                findViewById<Button>(ViewIds.offer_btn).text = it.productName
                            }
                        }
                        findViewById<Button>(ViewIds.offer_btn).visibility = View.VISIBLE
                    } else {
                        // For this operator, when there is no product list, the offer button's
                        // visibility is left as it was.
                        topUpViewUser?.onNoProductList()
                    }
                }

                else -> {
                    // applyDigitInput reads this null and drops the digit.
                    currentOperator = null
                    findViewById<Button>(ViewIds.offer_btn).visibility = View.GONE
                }
            }
        }

        // The phone text is checked as displayed, with its formatting.
        enableState.setValue(
            NumberFormatter.isPhoneNumber(findViewById<TextView>(ViewIds.phone_number_input).text.toString()) &&
                    (findViewById<TextView>(ViewIds.amount_input).text.toString() != "0")
        )
    }

    override fun onClick(view: View) {
        // The digit comes from the tag set in setupListeners; a view without an Int tag would
        // throw here.
        val number = view.tag as Int
        applyDigitInput(number)
    }

    // ── Public API ────────────────────────────────────────────────────────────

    fun resetInput() {
        // Both fields are emptied and enableState is recomputed from the emptied values.
        findViewById<TextView>(ViewIds.phone_number_input).text = ""
        findViewById<TextView>(ViewIds.amount_input).text = NumberFormatter.convertToCurrency("")
        enableState.setValue(
            NumberFormatter.isPhoneNumber(findViewById<TextView>(ViewIds.phone_number_input).text.toString()) &&
                    findViewById<TextView>(ViewIds.amount_input).text.toString() != "0"
        )
        findViewById<Button>(ViewIds.offer_btn).visibility = View.GONE
        // The next number picks its product anew, and the amount can be typed again.
        selectedProduct = null
        enableAmountChange()
        // setFocus reloads localNumber from the now-empty phone field and restarts that field's
        // blinking cursor.
        setFocus(findViewById(ViewIds.phone_number_input))
    }

    // The cursor blink stops when the view leaves the window and starts again when it returns.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Focusing the last focused field again builds a new scope to replace the one cancelled on
        // detach.
        focusedView?.let { setFocus(it) }
    }

    override fun onDetachedFromWindow() {
        // Cancels the blink coroutine so it stops updating the views once this view is detached.
        coroutineScope?.cancel()
        super.onDetachedFromWindow()
    }

    /** Fill from contact: shows the name and number, selects the operator and moves focus to the amount */
    fun fillFromContact(name: String, phoneNumber: String) {
        findViewById<TextView>(ViewIds.name_txt_view).text = name
        // "+213 7 12 34 56 78" becomes "0 7 12 34 56 78" and then "0712345678"; selectOperator
        // below needs at least two characters of the result.
        localNumber = phoneNumber.replace("+213", "0").replace(" ", "")
        findViewById<TextView>(ViewIds.phone_number_input).text =
            NumberFormatter.convertToPhone(localNumber)
        selectOperator(localNumber)
        enableState.setValue(
            NumberFormatter.isPhoneNumber(findViewById<TextView>(ViewIds.phone_number_input).text.toString()) &&
                    findViewById<TextView>(ViewIds.amount_input).text.toString() != "0"
        )
        // Moving focus to the amount field loads localNumber from the amount text, so localNumber
        // no longer holds the phone number afterwards.
        setFocus(findViewById(ViewIds.amount_input))
    }
}
