/*
 * Drives the money transfer form as distrib and checks its results against the server. Helpers
 * open the form from the home card, pick a client or product from the list dialog behind each
 * input, set the operation type and amount, and confirm the WarningDialog and then the answer
 * dialog. Balances are read from the server through ApiClient before and after each operation. The
 * tests cover a transfer followed by a correction, a transfer refused after the server's sessions
 * are cleared, and confirmation dialogs left open after the form has been cleared.
 */
package com.raldario.topiliV02.ui.main.screens

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.network.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * D1 on the transfer screen (home card -> MoneyTransferFragment -> TransferFragment) as distrib:
 * clients and products picked in the searchable lists, confirmed in WarningDialog.
 */
@RunWith(RobolectricTestRunner::class)
class TransferScreenTest {

    private val s = ScreenSession("distrib", "distrib123")

    @After
    fun close() = s.close()

    /**
     * Reads a child vendor's account from the server; the !! fails the test if that account is
     * null.
     */
    private fun childBalance(id: Int) = runBlocking {
        ApiClient.getTopiliService().getChildrenVendors(s.auth, "test-device").first { it.vendorId == id }.globalAccount!!
    }

    private fun parentBalance() = runBlocking {
        ApiClient.getTopiliService().getVendorWithSoldeEnInstant(s.auth, "fr").globalAccount
    }

    private fun openForm() {
        s.view<View>(ViewIds.transfer_card_view).performClick()
        // The form counts as shown once page_container is visible.
        s.idleUntil { s.activity.findViewById<View>(ViewIds.page_container)?.visibility == View.VISIBLE }
    }

    /** Opens the pick list behind the input and taps the first row starting with prefix. */
    private fun pick(inputId: Int, prefix: String) {
        s.view<EditText>(inputId).performClick()
        s.idle()
        // Walks the dialog's view tree level by level: each level is the children of the one
        // before, and the walk stops at an empty level. The first ListView found is the pick list.
        val list = generateSequence(listOf(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)) { level ->
            level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                .ifEmpty { null }
        }.flatten().filterIsInstance<ListView>().first()
        // The row is chosen by its prefix, so "102" matches "102 : Librairie Nour"; first throws
        // if no row matches.
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as String).startsWith(prefix) }
        // performItemClick calls the list's item listener as a tap would.
        list.performItemClick(list, row, row.toLong())
        s.idle()
    }

    private fun fill(radioId: Int, amount: String) {
        s.view<View>(radioId).performClick()
        s.view<EditText>(ViewIds.amount_input).setText(amount)
    }

    /** Confirms the WarningDialog on top, then waits for the answer's dialog and closes it. */
    private fun confirmAndClose(): String {
        // Dialogs already shown are counted, so only those opened after the confirm can be taken
        // as the answer.
        val before = ShadowDialog.getShownDialogs().size
        ShadowDialog.getLatestDialog().findViewById<Button>(ViewIds.confirm_btn).performClick()
        // A local function, so every pass of idleUntil looks at the dialogs again.
        fun answer() = ShadowDialog.getShownDialogs().drop(before)
            .firstOrNull { it.isShowing && it.findViewById<TextView>(ViewIds.message_txt_view) != null }
        s.idleUntil { answer() != null }
        val dialog = answer()!!
        val text = dialog.findViewById<TextView>(ViewIds.message_txt_view).text.toString()
        dialog.findViewById<Button>(ViewIds.confirm_btn).performClick()
        s.idle()
        return text
    }

    @Test
    fun transferToOneChildAndCorrectionOnAnother() {
        openForm()
        val parent = parentBalance()
        // The balances of 101 and 102 before the operations.
        val (kiosque, nour) = childBalance(101) to childBalance(102)

        pick(ViewIds.client_input, "102 : Librairie Nour")
        pick(ViewIds.product_input, "Flexy")
        fill(ViewIds.transaction_radio_btn, "2000")
        s.view<Button>(ViewIds.submit_btn).performClick()
        s.idle()
        // The confirmation names the client that was picked.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.phone_txt_view).text.contains("Librairie Nour"))
        assertTrue(confirmAndClose().startsWith("Versement de 2"))
        // 2000 is added to 102 and taken from the parent. A delta of 0.0 demands exact equality.
        assertEquals(nour + 2000, childBalance(102), 0.0)
        assertEquals(parent - 2000, parentBalance(), 0.0)
        // a success clears the form
        assertEquals("", s.view<EditText>(ViewIds.client_input).text.toString())
        assertFalse(s.view<Button>(ViewIds.submit_btn).isEnabled)

        // After the success the form reloads, and the test waits for it before the next pick.
        s.idleUntil { s.activity.findViewById<View>(ViewIds.page_container).visibility == View.VISIBLE }
        pick(ViewIds.client_input, "101 : Kiosque El Amel")
        pick(ViewIds.product_input, "Flexy")
        fill(ViewIds.correction_radio_btn, "500")
        s.view<Button>(ViewIds.submit_btn).performClick()
        s.idle()
        assertTrue(confirmAndClose().startsWith("Correction de 500"))
        // A correction goes the other way: 101 loses 500 and the parent gets it back, so the
        // parent ends at parent - 1500.
        assertEquals(kiosque - 500, childBalance(101), 0.0)
        assertEquals(parent - 2000 + 500, parentBalance(), 0.0)
    }

    @Test
    fun transferRefusedWithoutABalanceKeepsTheShownBalance() {
        openForm()
        // The balance shown before the refusal, compared with the one shown after it.
        val balance = s.view<TextView>(com.raldario.topiliV02.R.id.total_amount_txt_view).text.toString()
        pick(ViewIds.client_input, "102")
        pick(ViewIds.product_input, "Flexy")
        fill(ViewIds.transaction_radio_btn, "2000")
        // the session expires on the server: the refusal carries no balance
        @Suppress("UNCHECKED_CAST")
        val sessions = s.stub.javaClass.getDeclaredField("sessions").apply { isAccessible = true }.get(s.stub) as MutableMap<Any, Any>
        // A copy of the signed-in sessions, put back at the end. Clearing the map leaves the
        // server with no session for this token.
        val signedIn = HashMap(sessions)
        sessions.clear()
        s.view<Button>(ViewIds.submit_btn).performClick()
        s.idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(ViewIds.confirm_btn).performClick()
        // Submit is enabled again once the refusal has been handled.
        s.idleUntil { s.view<Button>(ViewIds.submit_btn).isEnabled }
        assertEquals(balance, s.view<TextView>(com.raldario.topiliV02.R.id.total_amount_txt_view).text.toString())
        // the form's reload fails as well, and is not repeated without end (the app's request log)
        val loads = AtomicInteger()
        // A java.util.logging handler that counts records whose message is a GET of
        // /account/products.
        val counter = object : Handler() {
            override fun publish(record: LogRecord) { if (record.message.matches(Regex("--> GET .*/account/products"))) loads.incrementAndGet() }
            override fun flush() {}
            override fun close() {}
        }
        val log = Logger.getLogger("okhttp3.OkHttpClient").apply { addHandler(counter) }
        // Twenty rounds of 50 ms of looper time plus a 20 ms sleep, about a second, so that
        // repeated reloads would show up in the count.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        log.removeHandler(counter)
        // At most one reload is allowed in that time.
        assertTrue("${loads.get()} loads", loads.get() <= 1)
        // signed in again, the form stays shown
        sessions.putAll(signedIn)
        s.idleUntil { s.activity.findViewById<View>(ViewIds.page_container).visibility == View.VISIBLE }
    }

    @Test
    fun confirmationLeftOpenAfterTheFormClearedAsksForClientThenProduct() {
        openForm()
        pick(ViewIds.client_input, "101")
        pick(ViewIds.product_input, "Flexy")
        fill(ViewIds.transaction_radio_btn, "100")
        // three taps on submit before the first confirmation: three WarningDialogs
        repeat(3) { s.view<Button>(ViewIds.submit_btn).performClick() }
        s.idle()
        // Of the last three WarningDialogs, the first two are kept. The newest is the one
        // confirmAndClose confirms.
        val (first, second) = ShadowDialog.getShownDialogs().takeLast(3)
        // This confirmed transfer succeeds and clears the form.
        confirmAndClose()

        // The second dialog's confirm now meets an empty form and is refused with the
        // choose-client toast.
        second.findViewById<Button>(ViewIds.confirm_btn).performClick()
        s.idle()
        assertEquals(s.activity.getString(com.raldario.topiliV02.R.string.choose_client), ShadowToast.getTextOfLatestToast())

        s.idleUntil { s.activity.findViewById<View>(ViewIds.page_container).visibility == View.VISIBLE }
        pick(ViewIds.client_input, "101")
        // With a client picked again but no product, the first dialog's confirm asks for a
        // product.
        first.findViewById<Button>(ViewIds.confirm_btn).performClick()
        s.idle()
        assertEquals(s.activity.getString(com.raldario.topiliV02.R.string.choose_product), ShadowToast.getTextOfLatestToast())
    }
}
