package com.raldario.topiliV02.ui.changePassword

import android.view.View
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ui.changePassword.state.ChangePasswordEvent
import com.raldario.topiliV02.ui.main.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job B7: the distributor changes the password from the drawer, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordScreenTest {

    private lateinit var screens: AppScreens

    @Before
    fun open() {
        screens = AppScreens()
        screens.openMain("distrib", "distrib123")
        screens.drawer(R.id.nav_change_pwd)
        assertEquals(R.id.changePasswordFragment2, screens.currentDestination())
    }

    @After
    fun close() = screens.close()

    private fun fill(current: String, new: String, confirm: String) {
        screens.type(R.id.currentPasswordInput, current)
        screens.type(R.id.newPasswordInput, new)
        screens.type(R.id.confirmPasswordInput, confirm)
    }

    @Test
    fun changeThePassword() {
        // new and confirmation differ: submit stays off
        fill("distrib123", "Nouveau#1", "Nouveau#2")
        assertFalse(screens.view<View>(R.id.submitBtn).isEnabled)

        // the same old and new password: a snackbar, nothing sent
        fill("distrib123", "distrib123", "distrib123")
        screens.click(R.id.submitBtn)
        assertEquals(screens.activity.getString(R.string.the_password_are_the_same), screens.snackbar())
        assertNull(screens.messageDialog())

        // a wrong current password: the refusal under the field (the event's error text, as
        // MainRepositoryImpl.changePassword puts it), no dialog
        fill("wrong", "Nouveau#1", "Nouveau#1")
        screens.click(R.id.submitBtn)
        screens.idleUntil { screens.view<View>(R.id.changePwdErrorTxtView).visibility == View.VISIBLE }
        assertEquals("Mot de passe actuel incorrect", screens.text(R.id.changePwdErrorTxtView))
        assertNull(screens.messageDialog())

        // the right one: operation_done, then home with the fields cleared
        fill("distrib123", "Nouveau#1", "Nouveau#1")
        screens.click(R.id.submitBtn)
        screens.idleUntil { screens.messageDialog() != null }
        assertEquals(screens.activity.getString(R.string.operation_done), screens.dialogMessage())
        screens.closeDialog()
        assertEquals(R.id.MainFragment, screens.currentDestination())

        // the next sign-in takes the new password only
        assertNull(screens.login("distrib", "distrib123"))
        assertNotNull(screens.login("distrib", "Nouveau#1"))
    }
}
