/*
 * Drives the history screens of MainActivity through a ScreenSession signed in as kiosque, against
 * TopiliStubServer loaded from the shared seed file. Each test opens the history tab through the
 * bottom bar, then waits on the main looper with idleUntil until the list's adapter reaches an
 * expected count. Rows are read one at a time, each scrolled into view so that it is bound. Server
 * state is changed directly through ApiClient with the session's bearer token before a pull or a
 * tap, so the list has to reload before it shows the change. close runs after each test, which
 * stops the server and closes the database.
 */
package com.raldario.topiliV02.ui.main.screens

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.TopUpEntity
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.network.response.VoucherCommand
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * C5, C2 and C6 on the history screen (HistoryMainFragment: top-up and voucher tabs) as kiosque,
 * whose seed holds four top-ups, one of them "A vérifier".
 */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server, sign-in and
     * activity.
     */
    private val s = ScreenSession("kiosque", "kiosque123")

    @After
    fun close() = s.close()

    /**
     * Sends a top-up of "10" straight to the server as the signed-in user; its id is built from
     * the phone, so a distinct phone gives a distinct top-up.
     */
    private fun topUp(phone: String) = runBlocking {
        ApiClient.getTopiliService().sendTopUp(s.auth, "test-device", TopUpEntity("h-$phone", phone, "10", "1", null, null))
    }

    /** A plain vendor starts on the sales section: its bar's third button is the history tab. */
    private fun openHistory(): RecyclerView {
        // Each child of the bar wraps one button: the button is the first child of the third
        // wrapper, and clicking it navigates as a tap would.
        val bar = s.view<ViewGroup>(ViewIds.curvedBottomNavigationView)
        (bar.getChildAt(2) as ViewGroup).getChildAt(0).performClick()
        // Navigation completes on the main looper, so the list exists only after some idling.
        s.idleUntil { s.activity.findViewById<View>(ViewIds.topUpRecyclerView) != null }
        return s.view(ViewIds.topUpRecyclerView)
    }

    /**
     * A RecyclerView binds only rows near the visible range: scrolling to the position and idling
     * lays it out, and the !! fails the test if the row is still unbound.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        s.idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Advances the main looper's clock by two seconds, so the frames of a smooth scroll run.
     */
    private fun frames() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Reads every row's phone number in adapter order, scrolling each into view in turn: with 5
     * rows it returns 5 numbers.
     */
    private fun phones(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { text(row(list, it), ViewIds.phone_number_txt_view) }

    /**
     * A pull ends in the layout's refresh listener once its spinner animation is done (a view
     * animation, which Robolectric does not run): that listener is called as the pull would.
     */
    private fun pull(list: RecyclerView) {
        // The list is first put at its top, where a pull starts.
        list.scrollToPosition(0)
        s.idle()
        val swipe = s.view<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
        // mListener is a private field of SwipeRefreshLayout, so it is read by reflection.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun topUpHistoryPagesAndRefreshes() {
        val list = openHistory()
        // The seed holds four top-ups for kiosque, so the first load settles at 4 rows.
        s.idleUntil { list.adapter!!.itemCount == 4 }
        // The seeded order is kept so that later checks can find these rows after the newer ones.
        val seeded = phones(list)

        // a pull after a new top-up: every row once, newest first, the one first before included
        topUp("0770000200")
        pull(list)
        // Four seeded rows plus one new one give 5. The new one must come first, followed by the
        // seeded rows in their earlier order.
        s.idleUntil { list.adapter!!.itemCount == 5 }
        assertEquals(listOf("0770000200") + seeded, phones(list))

        // the first page holds 30 rows, newest first
        (0 until 30).forEach { topUp("07700001%02d".format(it)) }
        // 30 more top-ups make 35 in all, but the reload fetches only the first page.
        pull(list)
        // 0770000129 is the last one sent (index 29 padded to two digits), so it is the newest.
        // Waiting on both the count and this row keeps the test from reading the earlier list.
        s.idleUntil { list.adapter!!.itemCount == 30 && text(row(list, 0), ViewIds.phone_number_txt_view) == "0770000129" }
        assertEquals("Flexy", text(row(list, 0), ViewIds.product_txt_view))
        assertEquals("10.0 Da", text(row(list, 0), ViewIds.amount_txt_view))

        // scrolling to the end of the list loads the next page
        list.smoothScrollToPosition(29)
        // A smooth scroll advances only as frames run, so the clock is moved on before waiting for
        // the next page.
        frames()
        // The second page adds the remaining 5 of the 35 rows.
        s.idleUntil { list.adapter!!.itemCount == 35 }
        // The oldest row comes last, so the last seeded row ends the list at position 34.
        assertEquals(seeded.last(), text(row(list, 34), ViewIds.phone_number_txt_view))
    }

    @Test
    fun tappingAPendingTopUpChecksItAgainAndShowsTheAnswer() {
        val list = openHistory()
        s.idleUntil { list.adapter!!.itemCount == 4 }
        // The pending row's position is looked up by its phone number instead of being assumed.
        val pending = (0 until 4).first { text(row(list, it), ViewIds.phone_number_txt_view) == "0551234567" }
        // This is a lambda, so the row is looked up again after each reload instead of holding a
        // view that may have been recycled.
        val status = { row(list, pending).findViewById<ImageView>(ViewIds.status_image_view) }
        assertEquals(R.drawable.ic_warning, shadowOf(status().drawable).createdFromResId)

        status().performClick()
        // Waits for a showing dialog that has a message view, which marks it as the answer dialog.
        s.idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(ViewIds.message_txt_view) != null } }
        val answer = ShadowDialog.getShownDialogs().last { it.findViewById<TextView>(ViewIds.message_txt_view) != null }
        assertEquals("Recharge validée : 200 DA vers 0551234567", answer.findViewById<TextView>(ViewIds.message_txt_view).text.toString())
        // Closing the answer dialog is what makes the list reload.
        answer.findViewById<Button>(ViewIds.confirm_btn).performClick()

        // the list is reloaded: the row now shows the stand-in's new status
        s.idleUntil { shadowOf(status().drawable).createdFromResId == R.drawable.ic_check }
        // Page 0 is read from the server itself, so the test checks that the new status is stored
        // and not only drawn.
        val stored = runBlocking { ApiClient.getTopiliService().getTopUpHistory(s.auth, 0, "test-device") }
        assertEquals("Validé", stored.vendor.first { it.phoneNumber == "0551234567" }.status)
    }

    @Test
    fun voucherHistoryListsASaleAndOpensItsVouchers() {
        // The voucher sale is recorded on the server before the screen opens, so the first load
        // already holds it.
        runBlocking { ApiClient.getTopiliService().sendVoucherCommand(s.auth, "test-device", VoucherCommand("op-h1", "2", "11")) }
        openHistory()
        // Selecting this item on the top bar switches to the voucher history tab.
        s.view<BottomNavigationView>(ViewIds.topNavigationView).selectedItemId = R.id.voucherHistoryFragment
        s.idleUntil { s.activity.findViewById<RecyclerView>(R.id.history_voucher_recycler_view)?.adapter?.itemCount == 1 }
        val sale = row(s.view(R.id.history_voucher_recycler_view), 0)
        // In a voucher row, the phone number view holds the product name.
        assertEquals("Djezzy 500", text(sale, ViewIds.phone_number_txt_view))

        // Tapping the card opens a dialog that lists the sale's vouchers.
        sale.findViewById<View>(ViewIds.history_card_view).performClick()
        s.idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(ViewIds.vouchers_recycler_view) != null } }
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(ViewIds.vouchers_recycler_view) != null }
        assertEquals(" : Djezzy 500", dialog.findViewById<TextView>(ViewIds.product_txt_view).text.toString())
        // The quantity "2" is the one sent in the VoucherCommand above.
        assertEquals(" : 2", dialog.findViewById<TextView>(ViewIds.quantity_txt_view).text.toString())
    }
}
