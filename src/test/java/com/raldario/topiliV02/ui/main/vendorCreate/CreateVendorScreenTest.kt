package com.raldario.topiliV02.ui.main.vendorCreate

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ui.main.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockConstruction
import org.mockito.Mockito.mockStatic
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** Job D3: the distributor creates a vendor through the three-step wizard, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateVendorScreenTest {

    private lateinit var screens: AppScreens

    @Before
    fun open() {
        screens = AppScreens()
        screens.openMain("distrib", "distrib123")
        screens.click(R.id.register_user_card_view)
        assertEquals(R.id.createVendorMainFragment, screens.currentDestination())
    }

    @After
    fun close() = screens.close()

    private fun string(id: Int) = screens.activity.getString(id)

    /** Next, then the error the step shows under that field. */
    private fun nextShows(errorView: Int, message: Int) {
        screens.click(R.id.nextButton)
        assertEquals(View.VISIBLE, screens.view<View>(errorView).visibility)
        assertEquals(string(message), screens.text(errorView))
    }

    /**
     * What the system's permission dialog answers to the last request, handed back as the system
     * does (so that the next request is not taken as a second one at a time); the activity is
     * paused meanwhile.
     */
    private fun answerPermission(granted: Boolean) {
        val request = shadowOf(screens.activity).lastRequestedPermission
        screens.controller.pause()
        if (granted) shadowOf(screens.app).grantPermissions(*request.requestedPermissions)
        val results = IntArray(request.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(screens.activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        screens.controller.resume()
        screens.idle()
    }

    /** The camera app takes the shop photo; the activity is stopped meanwhile. */
    private fun takePhoto() {
        val camera = shadowOf(screens.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        screens.controller.pause().stop()
        val thumbnail = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        screens.controller.restart()
        shadowOf(screens.activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", thumbnail))
        screens.controller.resume()
        screens.idle()
    }

    @Test
    fun createAVendorWhoThenSignsIn() {
        // step 0: identity; each missing field in the order the screen checks them
        screens.click(R.id.backButton)
        assertTrue(screens.shown(string(R.string.are_you_sure_to_cancel)))
        screens.tap(string(R.string.text_no))
        assertFalse(screens.shown(string(R.string.are_you_sure_to_cancel)))
        nextShows(R.id.name_error_txt_view, R.string.required)
        screens.type(R.id.name_input, "Karim")
        assertEquals(View.GONE, screens.view<View>(R.id.name_error_txt_view).visibility)
        nextShows(R.id.last_name_error_txt_view, R.string.required)
        screens.type(R.id.last_name_input, "Benali")
        nextShows(R.id.phone_error_txt_view, R.string.required)
        screens.type(R.id.phone_input, "06612345")
        nextShows(R.id.phone_error_txt_view, R.string.number_note_valid)
        screens.type(R.id.phone_input, "0661234567")
        nextShows(R.id.username_error_txt_view, R.string.required)
        screens.type(R.id.username_input, "karim")
        nextShows(R.id.password_error_txt_view, R.string.required)
        screens.type(R.id.password_input, "karim123")
        nextShows(R.id.client_category_error_txt_view, R.string.required)
        // a category typed in that is none of the list's is no category either
        screens.type(R.id.client_category_input, "Boutique")
        nextShows(R.id.client_category_error_txt_view, R.string.required)
        screens.type(R.id.client_category_input, string(R.string.point_of_sale))
        screens.click(R.id.nextButton)

        // step 1: location refused; "Retour" goes back one step, then on again with location allowed
        answerPermission(false)
        assertEquals(string(R.string.allow_gps_manually), screens.snackbar())
        screens.click(R.id.backButton)
        assertFalse(screens.shown(string(R.string.are_you_sure_to_cancel)))
        assertEquals("karim", screens.text(R.id.username_input))
        screens.click(R.id.nextButton)
        answerPermission(true)
        // no fix without Google Play services, so wilaya and commune are picked by hand
        nextShows(R.id.wilaya_error_txt_view, R.string.required)
        screens.click(R.id.wilaya_search_spinner)
        screens.pick("16 - Alger")
        nextShows(R.id.commune_error_txt_view, R.string.required)
        screens.click(R.id.commune_search_spinner)
        screens.pick("Bab El Oued")
        nextShows(R.id.address_error_txt_view, R.string.required)
        screens.type(R.id.address_name, "12 rue des Trois Horloges")
        screens.click(R.id.nextButton)

        // step 2: the shop photo, from the camera once its permission is given
        assertEquals(string(R.string.submit), screens.text(R.id.nextButton))
        screens.click(R.id.nextButton)
        assertEquals(string(R.string.image_is_required), screens.snackbar())
        screens.click(R.id.take_image_btn)
        answerPermission(true)
        takePhoto()
        assertEquals(string(R.string.submit), screens.text(R.id.nextButton))
        // "Retour" from the photo step (once its retake button is back): step 1, whose button goes
        // on to the photo step without sending
        screens.idleUntil { screens.view<View>(R.id.take_image_again_btn).visibility == View.VISIBLE }
        screens.click(R.id.backButton)
        assertEquals(string(R.string.next), screens.text(R.id.nextButton))
        screens.click(R.id.nextButton)
        assertEquals(string(R.string.submit), screens.text(R.id.nextButton))
        assertNull(screens.messageDialog())
        screens.click(R.id.take_image_btn)
        takePhoto()
        screens.click(R.id.nextButton)

        // sent: operation_done, then the wizard closes
        screens.idleUntil { screens.messageDialog() != null }
        assertEquals(string(R.string.operation_done), screens.dialogMessage())
        screens.closeDialog()
        screens.idleUntil { screens.currentDestination() == R.id.MainFragment }

        // the stand-in holds the vendor, and the vendor signs in
        val vendors: List<Any> = screens.held(screens.held(screens.stub, "state"), "vendors")
        val vendor = vendors.single { screens.held<String>(it, "username") == "karim" }
        assertEquals("Karim Benali", screens.held(vendor, "name"))
        assertEquals("0661234567", screens.held(vendor, "phone"))
        assertEquals(16, screens.held(vendor, "idWilaya"))
        assertEquals("Bab El Oued", screens.held(vendor, "commune"))
        assertEquals("12 rue des Trois Horloges", screens.held(vendor, "address"))
        assertFalse(screens.held<String>(vendor, "storeImage").isEmpty())
        assertNotNull(screens.login("karim", "karim123"))
    }

    private fun fillIdentity() {
        screens.type(R.id.name_input, "Karim")
        screens.type(R.id.last_name_input, "Benali")
        screens.type(R.id.phone_input, "+213 661 23 45 67")
        screens.type(R.id.username_input, "karim")
        screens.type(R.id.password_input, "karim123")
        screens.type(R.id.client_category_input, string(R.string.wholesaler))
        shadowOf(screens.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Test
    fun aLocationFixFillsWilayaCommuneAndAddress() {
        fillIdentity()
        // The fix that Google Play services would give, and what the geocoder says of it.
        val fix = Location("fused").apply { latitude = 36.79; longitude = 3.05 }
        val client = mock(FusedLocationProviderClient::class.java)
        `when`(client.lastLocation).thenReturn(Tasks.forResult(fix))
        val place = Address(Locale.FRANCE).apply { adminArea = "Alger"; locality = "Bab El Oued"; featureName = "12 rue des Trois Horloges" }
        var places = mutableListOf<Address>()
        mockStatic(LocationServices::class.java).use { services ->
            services.`when`<FusedLocationProviderClient> { LocationServices.getFusedLocationProviderClient(any(Context::class.java)) }
                .thenReturn(client)
            mockConstruction(Geocoder::class.java) { geocoder, _ ->
                `when`(geocoder.getFromLocation(36.79, 3.05, 1)).thenReturn(places)
            }.use {
                // first the geocoder knows no address there: said so, and the fields stay empty
                screens.click(R.id.nextButton)
                screens.idleUntil { ShadowToast.getTextOfLatestToast() != null }
                assertEquals(string(R.string.impossible_to_get_your_location), ShadowToast.getTextOfLatestToast())
                assertEquals("", screens.text(R.id.wilaya_search_spinner))
                places = mutableListOf(place)
                screens.click(R.id.get_location_image)
                screens.idleUntil { screens.text(R.id.wilaya_search_spinner).isNotEmpty() }
            }
        }
        assertEquals("16 - Alger", screens.text(R.id.wilaya_search_spinner))
        assertEquals("Bab El Oued", screens.text(R.id.commune_search_spinner))
        assertEquals("12 rue des Trois Horloges", screens.text(R.id.address_name))
        screens.click(R.id.nextButton)
        assertEquals(string(R.string.submit), screens.text(R.id.nextButton))
    }

    @Test
    fun withoutGooglePlayServicesThereIsNoFix() {
        fillIdentity()
        screens.click(R.id.nextButton)
        // play-services-location answers through Google Play services, which the host lacks: no fix
        screens.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(string(R.string.impossible_to_get_your_location), ShadowToast.getTextOfLatestToast())
        assertEquals("", screens.text(R.id.wilaya_search_spinner))
    }

    @Test
    fun theCommuneFollowsTheWilaya() {
        fillIdentity()
        screens.click(R.id.nextButton)
        // a wilaya picked opens its communes' list
        screens.click(R.id.wilaya_search_spinner)
        screens.pick("16 - Alger")
        screens.pick("Bab El Oued")
        // another wilaya, its list closed: the commune of the first one no longer counts
        screens.click(R.id.wilaya_search_spinner)
        screens.pick("31 - Oran")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        screens.idle()
        screens.type(R.id.address_name, "3 boulevard de la Soummam")
        nextShows(R.id.commune_error_txt_view, R.string.required)
        screens.click(R.id.commune_search_spinner)
        screens.pick("Bir El Djir")
        screens.click(R.id.nextButton)
        // back to the identity step and on again: the wilaya kept offers its communes at the first tap
        screens.click(R.id.backButton)
        screens.click(R.id.backButton)
        screens.click(R.id.nextButton)
        assertEquals("31 - Oran", screens.text(R.id.wilaya_search_spinner))
        screens.view<View>(R.id.commune_search_spinner).requestFocus()
        screens.idle()
        screens.pick("Gdyel")
        screens.click(R.id.nextButton)
        assertEquals(string(R.string.submit), screens.text(R.id.nextButton))
    }

    /** Runs [steps]; an exception that the app leaves uncaught meanwhile (a crash on a device) fails the test. */
    private fun withoutCrash(steps: () -> Unit) {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try { steps() } finally { thread.uncaughtExceptionHandler = handler }
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
    }

    @Test
    fun aStepLeftRightAfterItActsStaysLeft() {
        fillIdentity()
        shadowOf(screens.app).grantPermissions(Manifest.permission.CAMERA)
        screens.click(R.id.nextButton)
        screens.click(R.id.wilaya_search_spinner)
        screens.pick("16 - Alger")
        screens.pick("Bab El Oued")
        screens.type(R.id.address_name, "12 rue des Trois Horloges")
        screens.click(R.id.nextButton)
        // "Retour" at once after the photo, before its retake button is back
        screens.click(R.id.take_image_btn)
        withoutCrash {
            takePhoto()
            screens.click(R.id.backButton)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        assertEquals(string(R.string.next), screens.text(R.id.nextButton))
        // the photo kept, the vendor is sent; the drawer's complaint screen, opened as soon as the
        // message is closed, stays open
        screens.click(R.id.nextButton)
        screens.click(R.id.nextButton)
        screens.idleUntil { screens.messageDialog() != null }
        screens.closeDialog()
        screens.drawer(R.id.nav_claim)
        screens.idle()
        assertEquals(R.id.complainFragment, screens.currentDestination())
    }
}
