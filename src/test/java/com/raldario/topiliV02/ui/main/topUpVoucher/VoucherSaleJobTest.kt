/*
 * Sells vouchers on the voucher tab as vendor "kiosque" and checks the dialog shown, the server's
 * stock and the balance after each sale. The sell helper pages forward, picks a product in the
 * MaterialDialog chooser, steps the quantity, sends and returns the dialog of the requested class.
 * The quantity carries over between sales: the first sale raises it from 1 to 2, and the second
 * lowers it to 1. A third sale asks for 3 once the server has only 2 left and gets an ErrorDialog.
 * The test ends by checking that the quantity is clamped at 100.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.VoucherFragment
import com.raldario.topiliV02.util.dialog.ErrorDialog
import com.raldario.topiliV02.util.dialog.VoucherDialog
import com.raldario.topiliV02.util.quantityView.QuantityView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job C3 as vendor "kiosque": the voucher tab sells 2 × Djezzy 500 and 1 × Mobilis 1000; the
 * stand-in's stock and balance move and VoucherDialog shows the vouchers issued. The quantity
 * keeps within 1..100, and its add button follows it to the top.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherSaleJobTest {

    private val app = SalesApp("kiosque", "kiosque123")

    @After
    fun close() = app.close()

    /**
     * single() fails the test if no product, or more than one, has this name.
     */
    private fun stock(name: String) = app.server { getProductsVendorList(it, "")!! }.single { it.productName == name }.availableQuantity

    private fun balance() = app.server { getVendorWithSoldeEnInstant(it, "") }.globalAccount

    /** Picks the operator's product at this position, steps the quantity (+/-) and sends; returns the dialog shown (the vouchers'). */
    private fun <D : Dialog> View.sell(nextPages: Int, position: Int, adds: Int, shows: Class<D>): D {
        repeat(nextPages) { app.click(findViewById<View>(R.id.next_btn)) }
        // Send must stay disabled until a product has been chosen.
        assertFalse(findViewById<View>(R.id.send_btn).isEnabled)
        app.click(findViewById<View>(R.id.product_txt_view))
        val choice = app.dialog(MaterialDialog::class.java)
        // The chooser's row at this position must already be laid out. Otherwise the !! fails the
        // test.
        choice.getRecyclerView().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        app.click(choice.getActionButton(WhichButton.POSITIVE))
        // The sign of adds picks the button and its absolute value gives the click count: adds =
        // -1 means one minus click, and adds = 2 means two add clicks.
        val step = if (adds > 0) R.id.add_button else R.id.minus_button
        repeat(Math.abs(adds)) { app.click(findViewById<View>(R.id.quantity_view).findViewById<View>(step)) }
        app.click(findViewById<View>(R.id.send_btn))
        // The caller names the dialog it expects: VoucherDialog after a sale, or ErrorDialog after
        // a refusal.
        return app.dialog(shows)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a device: the error's message shows whole
    fun vouchersOfTwoOperators() {
        val bar = app.activity.findViewById<ViewGroup>(R.id.curvedBottomNavigationView)
        // The bar's child at index 1 opens the voucher tab.
        app.click((bar.getChildAt(1) as ViewGroup).getChildAt(0))
        val screen = app.shown(VoucherFragment::class.java)!!.requireView()
        val djezzy = stock("Djezzy 500")
        val mobilis = stock("Mobilis 1000")
        var before = balance()
        val quantity = screen.findViewById<QuantityView>(R.id.quantity_view)
        val (minus, add) = listOf(R.id.minus_button, R.id.add_button).map { quantity.findViewById<View>(it) }

        // Quantity 1 plus one add gives 2 × Djezzy 500, so both the stock and the balance drop: 2
        // × 500 = 1000.
        val first = screen.sell(nextPages = 2, position = 0, adds = 1, VoucherDialog::class.java)
        assertTrue(first.findViewById<TextView>(R.id.product_txt_view).text.endsWith("Djezzy 500"))
        assertEquals(2, first.vouchers!!.size)
        assertEquals(2, first.findViewById<RecyclerView>(R.id.vouchers_recycler_view).adapter!!.itemCount)
        assertEquals(djezzy!! - 2, stock("Djezzy 500"))
        assertEquals(before - 1000, balance(), 0.0)
        app.click(first.findViewById<View>(R.id.close_btn))

        before = balance()
        // The quantity left at 2 minus one click gives 1 × Mobilis 1000, which again takes 1000
        // off the balance.
        val second = screen.sell(nextPages = 1, position = 1, adds = -1, VoucherDialog::class.java)
        assertTrue(second.findViewById<TextView>(R.id.product_txt_view).text.endsWith("Mobilis 1000"))
        assertEquals(1, second.vouchers!!.size)
        assertEquals(mobilis!! - 1, stock("Mobilis 1000"))
        assertEquals(before - 1000, balance(), 0.0)
        app.click(second.findViewById<View>(R.id.close_btn))

        // another sale leaves two vouchers: three are refused with the server's message alone
        app.server { sendVoucherCommand(it, "test-device", VoucherCommand("op-other", "7", "14")) }
        // Steps back one page before the single next press inside sell.
        app.click(screen.findViewById<View>(R.id.previous_btn))
        // Quantity 1 plus two adds gives 3, one more than the 2 vouchers left.
        val refused = screen.sell(nextPages = 1, position = 1, adds = 2, ErrorDialog::class.java)
        val message = refused.findViewById<TextView>(R.id.message_txt_view)
        assertEquals("Stock insuffisant : 2 bon(s) disponible(s)", message.text.toString())
        // The laid-out text is no taller than the view's content area, so the message is not
        // clipped.
        assertTrue(message.layout.height <= message.height - message.totalPaddingTop - message.totalPaddingBottom)
        // The refused sale leaves the stock unchanged.
        assertEquals(2, stock("Mobilis 1000"))

        val typed = quantity.findViewById<TextView>(R.id.quantity_txt_view)
        // Typing 150 is clamped to the upper bound of 100.
        typed.text = "150"
        assertEquals("100", typed.text.toString())
        assertEquals(100, quantity.quantity)
        app.click(minus)
        assertEquals(99, quantity.quantity)
        assertTrue(add.isEnabled)
        app.click(add)
        assertEquals(100, quantity.quantity)
        // At 100 the add button turns off, and the minus click above had turned it back on at 99.
        assertFalse(add.isEnabled)
    }
}
