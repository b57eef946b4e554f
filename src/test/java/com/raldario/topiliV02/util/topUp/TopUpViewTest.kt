/*
 * Drives TopUpView inside a Robolectric AppCompatActivity by clicking its keypad buttons, then
 * checks the phone and amount fields, whether the OK button is enabled, and what reaches the
 * listener's onResult. JUnit builds a new instance for each test, so every test gets a fresh
 * activity and view, with the listener installed before any key is typed. The type() helper idles
 * the main looper after every click, so posted work finishes before the next key. The product test
 * also opens the offer dialog and clicks an entry in its list.
 */
package com.raldario.topiliV02.util.topUp

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The number and amount rules of the top-up keypad (job C1). */
@RunWith(RobolectricTestRunner::class)
class TopUpViewTest {

    /**
     * The theme is set on the activity before setup() creates it, so it is already in force during
     * creation.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.AppTheme)
    }.setup().get()
    private val view = TopUpView(activity, null).also { activity.setContentView(it); it.setActivity(activity) }
    private val phone = view.findViewById<TextView>(R.id.phone_number_input)
    private val amount = view.findViewById<TextView>(R.id.amount_input)
    private val ok = view.findViewById<View>(R.id.numberOK)
    /**
     * Holds one "phone amount idProduct" string per onResult call, in call order.
     */
    private val sent = ArrayList<String>()

    init {
        view.topUpViewUser = object : TopUpListener {
            override fun onContactClick() {}
            override fun onProductSelected() {}
            override fun onNoProductList() {}
            override fun onResult(phoneNumber: String, amount: String, idProduct: String) {
                sent += "$phoneNumber $amount $idProduct"
            }
        }
    }

    /**
     * Each character c clicks the view whose id is named "numberc"; for example, "05" clicks
     * number0 and then number5.
     */
    private fun type(keys: String) = keys.forEach {
        view.findViewById<View>(activity.resources.getIdentifier("number$it", "id", activity.packageName)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theNumberStartsWith0AndItsSecondDigitPicksTheOperator() {
        type("7")                       // not a 0: dropped
        assertEquals("", phone.text.toString())
        type("08")                      // 8 picks no operator: dropped
        assertEquals("0", phone.text.toString())
        type("6123456")
        view.findViewById<View>(R.id.delete_btn).performClick()
        // The 0 and 6123456 give 06123456; one delete leaves 0612345, which is shown in pairs.
        assertEquals("06 12 34 5", phone.text.toString())
        view.findViewById<View>(R.id.delete_btn).performLongClick()
        assertEquals("", phone.text.toString())
        type("0512345678")              // ten digits: the next keys go to the amount
        assertFalse(ok.isEnabled)       // amount 0
        type("0123456789")              // a lone 0 is replaced; at most 8 digits
        // The typed 0 replaces the starting 0, the digits 1 to 8 fill the eight places, and the 9
        // is dropped.
        assertEquals("12 345 678", amount.text.toString())
        assertTrue(ok.isEnabled)
        ok.performClick()
        // No product list was set in this test, so idProduct is empty and the string ends in a
        // space.
        assertEquals(listOf("0512345678 12 345 678 "), sent)
    }

    @Test
    fun aPricedProductLocksTheAmount() {
        view.setProductList(listOf(
            Product(1, null, "Flexy", "Djezzy", "Montant", 0.0, null),
            Product(5, null, "Pass 100", "Djezzy", "Montant", 100.0, null),
            Product(3, null, "Storm", "Ooredoo", "Montant", 0.0, null)
        ))
        type("0771234567")
        val offer = view.findViewById<TextView>(R.id.offer_btn)
        assertEquals("Flexy", offer.text.toString())
        offer.performClick()
        // The test finds the dialog's ListView by walking its decor view; the one with an adapter
        // is the product list.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView.lists().single { it.adapter != null }
        assertEquals(2, list.adapter.count)     // Djezzy's products only
        list.performItemClick(list, 1, 1)
        assertEquals("Pass 100", offer.text.toString())
        assertEquals("100", amount.text.toString())
        type("5")                                 // locked: the keys leave the amount
        assertEquals("100", amount.text.toString())
        ok.performClick()
        // The 5 is the first constructor argument of Pass 100.
        assertEquals(listOf("0771234567 100 5"), sent)

        // the screen resets the view after a top-up: the next number takes its default product
        // and a typed amount again
        view.resetInput()
        type("0771234567250")
        assertEquals("Flexy", offer.text.toString())
        assertEquals("250", amount.text.toString())
    }

    @Test
    fun textWithLettersIsNoNumber() {
        assertEquals("0", NumberFormatter.convertToCurrency("12a4").toString())
        assertEquals("0", NumberFormatter.convertToPhone("05ab").toString())
        assertEquals("1 500", NumberFormatter.convertToCurrency("1500.0").toString())
    }

    /**
     * Collects ListViews depth first; it does not search a ListView's own children.
     */
    private fun View.lists(): List<ListView> = when (this) {
        is ListView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).lists() }
        else -> emptyList()
    }
}
