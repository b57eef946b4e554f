package com.raldario.topiliV02.ui.main.topUpVoucher

import android.view.View
import android.widget.TextView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.TopUpFragment
import com.raldario.topiliV02.util.dialog.NetworkDisruptedDialog
import com.raldario.topiliV02.util.dialog.SuccessDialog
import com.raldario.topiliV02.util.topUp.NumberFormatter
import com.raldario.topiliV02.util.topUp.TopUpView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job C1 as vendor "kiosque": the top-up tab (the section's default) takes a number of each
 * operator and an amount on its keypad; the stand-in charges the balance the header shows. Ooredoo
 * is down in the seed: its top-up comes back "Réseau perturbé!", and the dialog's Yes checks again.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpJobTest {

    private val app = SalesApp("kiosque", "kiosque123")

    @After
    fun close() = app.close()

    private fun serverBalance() = app.server { getVendorWithSoldeEnInstant(it, "") }.globalAccount

    private fun TopUpView.type(keys: String) = keys.forEach {
        app.click(findViewById<View>(resources.getIdentifier("number$it", "id", context.packageName)))
    }

    private fun TopUpView.topUp(phone: String, amount: String, charged: Double): String {
        val before = serverBalance()
        type(phone + amount)
        app.click(findViewById<View>(R.id.numberOK))
        val message = app.dialog(SuccessDialog::class.java).run {
            findViewById<TextView>(R.id.message_txt_view).text.toString().also { findViewById<View>(R.id.confirm_btn).performClick() }
        }
        assertEquals(before - charged, serverBalance(), 0.0)
        assertEquals(NumberFormatter.convertToCurrency(serverBalance().toLong().toString()).toString() + " DA", app.headerBalance())
        return message
    }

    @Test
    fun topUpsOfEachOperator() {
        val view = app.shown(TopUpFragment::class.java)!!.requireView().findViewById<TopUpView>(R.id.top_up_view)
        val ok = view.findViewById<View>(R.id.numberOK)
        val phone = view.findViewById<TextView>(R.id.phone_number_input)

        // an invalid number: 8 picks no operator and is dropped; OK stays off
        view.type("08")
        assertEquals("0", phone.text.toString())
        assertFalse(ok.isEnabled)
        // a valid number with the amount 0: OK stays off
        view.type("771234567")
        assertEquals("07 71 23 45 67", phone.text.toString())
        assertFalse(ok.isEnabled)

        assertEquals("Recharge de 500 DA vers 0771234567 effectuée", view.topUp("", "500", 500.0))
        assertEquals("Recharge de 300 DA vers 0661234567 effectuée", view.topUp("0661234567", "300", 300.0))

        // Ooredoo is down: the amount is taken and held until a check confirms the top-up
        val before = serverBalance()
        view.type("0551234567200")
        app.click(view.findViewById<View>(R.id.numberOK))
        val disrupted = app.dialog(NetworkDisruptedDialog::class.java)
        assertEquals(before - 200, serverBalance(), 0.0)
        app.click(disrupted.findViewById<View>(R.id.btDialogYes))
        val checked = app.dialog(SuccessDialog::class.java).findViewById<TextView>(R.id.message_txt_view).text
        assertEquals("Recharge validée : 200 DA vers 0551234567", checked.toString())
    }
}
