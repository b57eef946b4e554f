/*
 * Drives the balances tab as vendor "kiosque" and checks that it lists one row per product account
 * plus one more for the normal account, each showing the balance the server reports. The test
 * opens the tab from the bottom bar and waits until the list holds as many children as expected
 * rows. It then rebuilds each row as "name: amount" from its two TextViews and compares both lists
 * sorted, so row order does not matter.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ui.main.topUpVoucher.sold.SoldFragment
import com.raldario.topiliV02.util.topUp.NumberFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job C7 as vendor "kiosque": the balances tab lists each product with what the stand-in holds on it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SoldJobTest {

    /**
     * The tall h1000dp screen lets every row attach at once, since a RecyclerView's childCount
     * counts only attached rows.
     */
    private val app = SalesApp("kiosque", "kiosque123")

    @After
    fun close() = app.close()

    @Test
    fun balancesPerProduct() {
        val bar = app.activity.findViewById<ViewGroup>(R.id.curvedBottomNavigationView)
        // The bar's child at index 3 is the fourth item, and its own first child is what takes the
        // click.
        app.click((bar.getChildAt(3) as ViewGroup).getChildAt(0))
        val list = app.shown(SoldFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.sold_recycler_view)
        val held = app.server { getAccountProducts(it, "test-device") }
        // Amounts are cut to whole units, so 1500.75 becomes "1500". The normal account is given
        // the fixed label "Jeux et Cartes".
        val expected = held.products.map { "${it.product}: ${it.account!!.toLong()}" } + "Jeux et Cartes: ${held.normal!!.toLong()}"
        app.idleUntil { list.childCount == expected.size }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.product_name_txt_view).text.toString() + ": " +
                it.findViewById<TextView>(R.id.sold_txt_view).text.toString()
        }
        // the rows come back from the cache, in the order they were stored
        assertEquals(expected.map { row -> row.substringBefore(": ") + ": " +
            NumberFormatter.convertToCurrency(row.substringAfter(": ")) + " Da" }.sorted(), rows.sorted())
    }
}
