package com.raldario.topiliV02.repository

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.ComplaintEntity
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.repository.complain.implementation.ComplainRepositoryImpl
import com.raldario.topiliV02.repository.gameAndCards.implementation.GamesAndCardsRepositoryImpl
import com.raldario.topiliV02.repository.register.implementation.RegisterRepositoryImpl
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.main.complain.event.ComplainEvent
import com.raldario.topiliV02.ui.main.game.state.GameState
import com.raldario.topiliV02.ui.main.vendorCreate.state.VendorEvent
import com.raldario.topiliV02.ui.main.vendorCreate.state.VendorForm
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.ServerConnector
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.TopiliStubServer
import java.nio.file.Paths

/**
 * The vendor, complaint and games repositories as the graph builds them, against the stand-in,
 * signed in as the distributor.
 */
@RunWith(RobolectricTestRunner::class)
class MiscRepositoriesStandInTest {

    private lateinit var stub: TopiliStubServer
    private lateinit var context: Context
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager
    private lateinit var auth: String

    @Before
    fun signInAgainstTheStandIn() = runBlocking {
        stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
        context = ApplicationProvider.getApplicationContext()
        // A device has an ANDROID_ID, which the repositories send; Robolectric's has none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Kotlin reads AppDatabase.Companion as the nested class, not the Java static field; the
        // singleton lives in AppDatabase's statics either way.
        db = AppDatabase.Companion(null).getDatabase(context)
        session = SessionManager(
            db.getItemDao(),
            context.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE),
            db.getTransactionDao()
        )
        val token = ApiClient.getAuthService().login(username = "distrib", password = "distrib123", android_device_id = "test-device")
        session.login(UserInfo(token.username, token.tokenType, token.accessToken, token.refreshToken, token.enabled, token.expiresIn, System.currentTimeMillis(), true, token.roles))
        shadowOf(Looper.getMainLooper()).idle()
        auth = "Bearer ${token.accessToken}"
    }

    @After
    fun stop() {
        stub.stop()
        db.close()
        AppDatabase.setInstance(null)
    }

    @Test
    fun aCreatedVendorIsKnownToTheStandInAndLogsIn() = runBlocking {
        val repository = RegisterRepositoryImpl(ApiClient.getTopiliService(), session, context)
        val form = VendorForm()
        form.setPersonalInfo("Epicerie", "Sahel", "0699112233")
        form.setCredentials("sahel", "sahel123")
        form.clientCategory = 3
        form.update(16, "Alger Centre", "Rue 1", 36.7, 3.05)
        form.image = "aW1n"

        val result = repository.createVendor(VendorEvent.Create(form), form.vendor()).toList().single()!!

        assertEquals(context.getString(R.string.operation_done), result.stateMessage!!.response.errorMessage)
        assertTrue(result.stateMessage!!.response.errorType is ErrorType.PolicyDefault)
        val child = ApiClient.getTopiliService().getChildrenVendors(auth, "test-device").single { it.userName == "sahel" }
        assertEquals("Epicerie Sahel", child.vendorName)
        assertEquals("sahel", ApiClient.getAuthService().login("sahel", "sahel123", "test-device").username)
    }

    @Test
    fun aComplaintIsFiledWithATypeFromTheList() = runBlocking {
        val repository = ComplainRepositoryImpl(ApiClient.getTopiliService(), db.getCategoryDao(), session, context)

        val types = repository.getComplaints(ComplainEvent.EmptyComplainEvent()).toList().last()!!.data!!.complains!!
        assertEquals("Recharge non reçue", types[0].type)

        val sent = repository.submitComplaint(
            ComplainEvent.SendComplainEvent(ComplaintEntity("Recharge de 500 DA non reçue", types[0].idComplaintType)),
            ComplaintEntity("Recharge de 500 DA non reçue", types[0].idComplaintType)
        ).toList().single()!!
        assertEquals(context.getString(R.string.success), sent.stateMessage!!.response.errorMessage)

        val refused = repository.submitComplaint(ComplainEvent.EmptyComplainEvent(), ComplaintEntity("x", 99)).toList().single()!!
        assertTrue(refused.stateMessage!!.response.errorType is ErrorType.ErrorDetailsDefault)
    }

    @Test
    fun gamesAndTheirProductsAreListedAndAGameVoucherIsBought() = runBlocking {
        val repository = GamesAndCardsRepositoryImpl(ApiClient.getTopiliService(), db.getCartDao(), db.getSettingsDao(), context, session)

        val games = repository.getGames(GameState.EmptyState()).toList().last()!!.data!!.shops!!
        assertEquals(listOf("PUBG Mobile", "Free Fire", "Google Play"), games.map { it.name })
        val products = repository.getGameDetails(GameState.ProductState("PUBG"), "PUBG").toList().last()!!.data!!.items!!
        assertEquals(listOf("PUBG 60 UC", "PUBG 325 UC"), products.map { it.productName })

        val before = ApiClient.getTopiliService().getAccountProducts(auth, "test-device").normal!!
        val command = VoucherCommand("op-1", "2", products[0].idProduct.toString())
        val bought = repository.purchaseVoucher(GameState.VoucherState(command), command).toList().single()!!

        val dialog = bought.stateMessage!!.response.viewState as ViewState.ProductHistoryState
        assertEquals("PUBG 60 UC", dialog.product)
        assertEquals(2, dialog.transactions.size)
        assertEquals(before - 2 * 250, ApiClient.getTopiliService().getAccountProducts(auth, "test-device").normal!!, 0.0)
    }
}
