package com.raldario.topiliV02.ui.main.complain

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ui.main.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E1: a vendor files complaints of two types from the drawer, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ComplainScreenTest {

    private lateinit var screens: AppScreens

    @Before
    fun open() {
        screens = AppScreens()
        screens.openMain("distrib", "distrib123")
    }

    @After
    fun close() = screens.close()

    /** Opens the screen from the drawer and waits for the complaint types of the stand-in. */
    private fun openComplaints() {
        screens.drawer(R.id.nav_claim)
        assertEquals(R.id.complainFragment, screens.currentDestination())
        screens.idleUntil { screens.view<AutoCompleteTextView>(R.id.complain_category_input).adapter?.count == 4 }
    }

    /** Picks a category in the drop-down list as a tap does. */
    private fun category(type: String) {
        val input = screens.view<AutoCompleteTextView>(R.id.complain_category_input)
        input.showDropDown()
        val list = screens.held<ListPopupWindow>(input, "mPopup").listView!!
        val position = (0 until input.adapter.count).first { input.adapter.getItem(it).toString() == type }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        screens.idle()
    }

    private fun submitShows(message: Int) {
        screens.click(R.id.complain_submit_button)
        screens.idleUntil { screens.messageDialog() != null }
        assertEquals(screens.activity.getString(message), screens.dialogMessage())
        screens.closeDialog()
        assertEquals(R.id.MainFragment, screens.currentDestination())
    }

    @Test
    fun fileComplaintsOfTwoTypes() {
        openComplaints()
        // no category: required under the category, nothing sent
        screens.type(R.id.complain_description_input, "Recharge de 500 DA au 0661 00 00 00 non reçue")
        screens.click(R.id.complain_submit_button)
        assertEquals(View.VISIBLE, screens.view<View>(R.id.complain_category_error_txt_view).visibility)
        assertEquals(screens.activity.getString(R.string.required), screens.text(R.id.complain_category_error_txt_view))
        category("Recharge non reçue")
        assertEquals(View.GONE, screens.view<View>(R.id.complain_category_error_txt_view).visibility)
        submitShows(R.string.success)

        openComplaints()
        category("Problème de solde")
        // no description: required under the description
        screens.click(R.id.complain_submit_button)
        assertEquals(screens.activity.getString(R.string.required), screens.text(R.id.complain_description_error_txt_view))
        screens.type(R.id.complain_description_input, "Solde affiché différent du solde réel")
        submitShows(R.string.success)

        val complaints: List<Any> = screens.held(screens.stub, "complaints")
        assertEquals(listOf(1, 3), complaints.map { screens.held<Int>(it, "type") })
        assertEquals("Solde affiché différent du solde réel", screens.held(complaints[1], "description"))
    }

    /** The type sent is the item tapped in the list, as filtered by the letters typed; typing alone picks none. */
    @Test
    fun sendsTheCategoryPickedInTheList() {
        openComplaints()
        screens.type(R.id.complain_description_input, "Bon de 1000 DA refusé")
        // a category typed but not picked: required, nothing sent
        screens.type(R.id.complain_category_input, "Autre")
        screens.click(R.id.complain_submit_button)
        assertEquals(View.VISIBLE, screens.view<View>(R.id.complain_category_error_txt_view).visibility)
        // letters filter the list: the item tapped in it is sent
        screens.type(R.id.complain_category_input, "bon")
        screens.idleUntil { screens.view<AutoCompleteTextView>(R.id.complain_category_input).adapter.count == 1 }
        category("Bon de recharge invalide")
        submitShows(R.string.success)

        openComplaints()
        // a pick, then another category typed over it: required again
        category("Recharge non reçue")
        screens.type(R.id.complain_category_input, "Problème de solde")
        screens.type(R.id.complain_description_input, "Solde non mis à jour")
        screens.click(R.id.complain_submit_button)
        assertEquals(View.VISIBLE, screens.view<View>(R.id.complain_category_error_txt_view).visibility)

        val complaints: List<Any> = screens.held(screens.stub, "complaints")
        assertEquals(listOf(2), complaints.map { screens.held<Int>(it, "type") })
    }

    /** With the server out of reach, the list offers the types stored at the last visit. */
    @Test
    fun offersTheStoredCategoriesWhenTheServerIsDown() {
        openComplaints()
        screens.activity.onBackPressedDispatcher.onBackPressed()
        screens.idle()
        assertEquals(R.id.MainFragment, screens.currentDestination())
        screens.stub.stop()
        screens.drawer(R.id.nav_claim)
        // the connection error shows, and the types stored at the first visit are offered
        screens.idleUntil { screens.snackbar() != null }
        screens.idle()
        assertEquals(4, screens.view<AutoCompleteTextView>(R.id.complain_category_input).adapter?.count)
    }
}
