/*
 * Checks the history tab of the transfer section as distrib. One test makes a deposit to 102 and a
 * correction on 101 through ApiClient, then reads the payments list and one row's detail dialog.
 * The other presses Back while the history's first answers are still waiting on the main looper,
 * and expects no uncaught error and a return to MainFragment. Both tests reach the tab through the
 * home card and the section's own bottom bar, and wait with the ScreenSession's idleUntil.
 */
package com.raldario.topiliV02.ui.main.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.TransferEntity
import com.raldario.topiliV02.network.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * D2 as distrib: after a transfer and a correction, the transfer section's history tab lists them
 * under payments (nothing received: the empty image), and a row opens TransactionDetailDialog.
 */
@RunWith(RobolectricTestRunner::class)
class TransferHistoryScreenTest {

    private val s = ScreenSession("distrib", "distrib123")

    @After
    fun close() = s.close()

    /** Row at position, scrolled into view to be bound. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        s.idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun paymentsListTheTransfersAndARowOpensItsDetails() {
        runBlocking {
            // A deposit of 2000 to 102 and a correction of 500 on 101, which the list later shows
            // as "- 2 000 DA" and "+ 500 DA".
            ApiClient.getTopiliService().depositMoney(s.auth, "test-device", TransferEntity("102", "2000", "1", null, null, null))
            ApiClient.getTopiliService().correctTransaction(s.auth, "test-device", TransferEntity("101", "500", "1", null, null, null))
        }
        s.view<View>(ViewIds.transfer_card_view).performClick()
        s.idle()
        // the section's own bar: its second button is the history tab
        val bar = s.view<ViewGroup>(ViewIds.transfer_navigation_view)
        (bar.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        // The received tab opens first; with nothing received, it shows the empty image and hides
        // its list.
        s.idleUntil { s.activity.findViewById<View>(R.id.nothing_img)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, s.view<View>(R.id.transfer_recyclerView).visibility)

        s.view<BottomNavigationView>(ViewIds.top_navigation_view).selectedItemId = R.id.paymentFragment
        // Three payments: the two made here and one more row.
        s.idleUntil { s.activity.findViewById<RecyclerView>(R.id.payment_recyclerView)?.adapter?.itemCount == 3 }
        val list = s.view<RecyclerView>(R.id.payment_recyclerView)
        // Each row is read as vendor and amount joined by a space, for example "Librairie Nour - 2
        // 000 DA".
        val texts = (0 until 3).map {
            row(list, it).findViewById<TextView>(ViewIds.vendor_txt_view).text.toString() + " " +
                row(list, it).findViewById<TextView>(ViewIds.amount_txt_view).text
        }
        assertTrue(texts.toString(), texts.contains("Librairie Nour - 2 000 DA"))
        assertTrue(texts.toString(), texts.contains("Kiosque El Amel + 500 DA"))

        // The correction's row is found by its text, because the order of the list is not
        // asserted.
        row(list, texts.indexOf("Kiosque El Amel + 500 DA")).findViewById<View>(ViewIds.item_layout).performClick()
        s.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(s.activity.getString(R.string.correction), dialog.findViewById<TextView>(ViewIds.dialog_title).text)
        assertTrue(dialog.findViewById<TextView>(ViewIds.receiver_txt_view).text.endsWith("Kiosque El Amel"))
    }

    @Test
    fun backPressedAsTheReceivedTransfersArrive() {
        s.view<View>(ViewIds.transfer_card_view).performClick()
        s.idle()
        val bar = s.view<ViewGroup>(ViewIds.transfer_navigation_view)
        // the history tab asks for its first page while the server is busy
        synchronized(s.stub) {
            (bar.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
            // Idling while the lock is still held runs the tab's navigation, so its first requests
            // are already sent.
            s.idle()
        }
        // the answers arrive, and Back is pressed before the screen takes them
        val end = System.currentTimeMillis() + 10_000
        // Waits until something is posted to the main looper, giving up after ten seconds. The 300
        // ms sleep then lets further answers post as well.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(5)
        Thread.sleep(300)
        val errors = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Any exception thrown on this thread while Back is handled is collected instead of ending
        // the test, so the assertion below can report it. The old handler is put back in finally.
        thread.setUncaughtExceptionHandler { _, e -> errors += e }
        try {
            s.activity.onBackPressed()
            s.idle()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), errors)
        // Back must leave the section and land on MainFragment.
        assertEquals(R.id.MainFragment, s.navController.currentDestination?.id)
    }
}
