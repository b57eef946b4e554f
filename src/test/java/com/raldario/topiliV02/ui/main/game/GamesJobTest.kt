/*
 * Runs the games screens through SalesApp as vendor "kiosque", using a temporary seed that adds a
 * game with id 4 and no products. openGame always starts from the home card and returns the
 * products screen, so the tests can open several games in a row. The purchase test reads stock and
 * balance straight from the server before and after each step. It checks that a cancel changes
 * nothing, that a confirm takes stock and money, and that a stock shortfall shows only the
 * server's error.
 */
package com.raldario.topiliV02.ui.main.game

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.raldario.topiliV02.R
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.ui.main.topUpVoucher.SalesApp
import com.raldario.topiliV02.util.dialog.ErrorDialog
import com.raldario.topiliV02.util.dialog.QuantityDialog
import com.raldario.topiliV02.util.dialog.VoucherDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Jobs C8 and C9 as vendor "kiosque", from the home card: the games and cards grid, a game's
 * products (or none), and a purchase confirmed in QuantityDialog (a cancelled one sends nothing).
 * The stand-in's seed gets one more game, without products.
 */
@RunWith(RobolectricTestRunner::class)
class GamesJobTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own seed file;
     * close() deletes it.
     */
    private val seed = Files.createTempFile("seed", ".json").also {
        val json = JsonParser.parseString(Files.readString(Paths.get("stubs/topili-stub-seed.json"))).asJsonObject
        json.getAsJsonArray("games").add(JsonParser.parseString("""{"id": 4, "name": "Steam", "createdDate": "01-09-2024"}"""))
        Files.writeString(it, json.toString())
    }
    private val app = SalesApp("kiosque", "kiosque123", seed)

    @After
    fun close() {
        // The app is closed before its seed file is deleted.
        app.close()
        Files.delete(seed)
    }

    /** The cards shown, by the name on them. */
    private fun RecyclerView.cards(): Map<String, View> {
        // Waits for at least one laid-out card. associateBy keeps the last card when two share a
        // name, and only attached children are read.
        app.idleUntil { childCount > 0 }
        return (0 until childCount).map { getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.product_name_txt_view).text.toString() }
    }

    /** From the home screen's card, taps the game of this name; returns the products screen. */
    private fun openGame(name: String): View {
        // Going home first lets openGame run again from any screen.
        app.click(R.id.main_home)
        app.click(R.id.game_and_card_card_view)
        val screen = app.shown(GameAndCardsFragment::class.java)!!.requireView()
        val grid = screen.findViewById<RecyclerView>(R.id.games_recycler_view)
        // The grid is read only after the progress bar is gone, once the games have loaded.
        app.idleUntil { screen.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        assertEquals(setOf("PUBG Mobile", "Free Fire", "Google Play", "Steam"), grid.cards().keys)
        // The grid is read again after the check, and the card's inner container is what takes the
        // tap.
        app.click(grid.cards().getValue(name).findViewById<View>(R.id.game_card_container))
        return app.shown(GamesAndCardsProductsFragment::class.java)!!.requireView()
    }

    @Test
    fun gamesAndTheirProducts() {
        val pubg = openGame("PUBG Mobile").findViewById<RecyclerView>(R.id.products_recycler_view)
        val prices = pubg.cards().mapValues { it.value.findViewById<TextView>(R.id.product_price_txt_view).text.toString() }
        assertEquals(mapOf("PUBG 60 UC" to "250.0 Da", "PUBG 325 UC" to "1200.0 Da"), prices)

        // after a game with products, one without shows only the empty text, then the next its own
        val steam = openGame("Steam")
        // Both checks are needed: the empty text must show, and the adapter must drop the items
        // left from the previous game.
        app.idleUntil { steam.findViewById<View>(R.id.empty_list_txt_view).visibility == View.VISIBLE }
        app.idleUntil { steam.findViewById<RecyclerView>(R.id.products_recycler_view).adapter!!.itemCount == 0 }
        val freeFire = openGame("Free Fire").findViewById<RecyclerView>(R.id.products_recycler_view)
        // Waits until the single product is in, so stale items are not read.
        app.idleUntil { freeFire.adapter!!.itemCount == 1 }
        assertEquals(setOf("Free Fire 100 Diamants"), freeFire.cards().keys)
    }

    @Test
    fun buyAGameVoucher() {
        // single() requires exactly one product with that name on the server.
        fun stock() = app.server { searchProductsByName(it, "test-device", "PUBG 60 UC") }.single().availableQuantity
        fun balance() = app.server { getAccountProducts(it, "test-device") }.normal!!
        val stock = stock()
        val balance = balance()
        val card = openGame("PUBG Mobile").findViewById<RecyclerView>(R.id.products_recycler_view).cards()
            .getValue("PUBG 60 UC").findViewById<View>(R.id.game_card_container)

        app.click(card)
        app.click(app.dialog(QuantityDialog::class.java).findViewById<View>(R.id.cancel_btn))
        assertEquals(stock, stock())
        // A cancel sends nothing, so both the stock and the balance stay unchanged.
        assertEquals(balance, balance(), 0.0)

        app.click(card)
        val quantity = app.dialog(QuantityDialog::class.java)
        // The quantity goes from 1 to 2, so the total is 2 × 250 = 500 DA.
        app.click(quantity.findViewById<View>(R.id.quantity_view).findViewById<View>(R.id.add_button))
        assertEquals("500 DA", quantity.findViewById<TextView>(R.id.total_txt_view).text.toString())
        app.click(quantity.findViewById<View>(R.id.confirm_btn))
        val vouchers = app.dialog(VoucherDialog::class.java)
        assertEquals(2, vouchers.vouchers!!.size)
        // A confirmed order takes 2 off the stock and 500 off the balance, and the quantity dialog
        // closes.
        assertEquals(stock!! - 2, stock())
        assertEquals(balance - 500, balance(), 0.0)
        assertFalse(ShadowDialog.getShownDialogs().any { it is QuantityDialog && it.isShowing })
        app.click(vouchers.findViewById<View>(R.id.close_btn))

        // another device leaves one: two are refused with the server's message alone
        app.server { sendGameVoucherCommand(it, "test-device", VoucherCommand("op-other", "7", "21")) }
        // The order from the other device leaves 1 in stock. Asking for 2 is then refused with the
        // server's message alone, and the stock stays at 1.
        app.click(card)
        val again = app.dialog(QuantityDialog::class.java)
        app.click(again.findViewById<View>(R.id.quantity_view).findViewById<View>(R.id.add_button))
        app.click(again.findViewById<View>(R.id.confirm_btn))
        val refused = app.dialog(ErrorDialog::class.java)
        assertEquals("Stock insuffisant : 1 bon(s) disponible(s)", refused.findViewById<TextView>(R.id.message_txt_view).text.toString())
        assertEquals(1, stock())
    }
}
