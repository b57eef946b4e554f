package com.raldario.topiliV02.ui.main

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.raldario.topiliV02.data.remote.MainRepositoryImpl
import com.raldario.topiliV02.model.TopUpEntity
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.persistence.AppDatabase
import com.raldario.topiliV02.repository.topUp.implementation.TopUpRepositoryImpl
import com.raldario.topiliV02.repository.voucher.implementation.VoucherRepositoryImpl
import com.raldario.topiliV02.state.ItemsHolder
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.Confirmable
import com.raldario.topiliV02.ui.main.state.MainMessage
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.TopUpViewModel
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpEvent
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.VoucherViewModel
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.state.VoucherState
import com.raldario.topiliV02.util.ServerConnector
import com.raldario.topiliV02.util.ViewState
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
 * Balance, top-up and voucher sale through the app's view models and repositories, against the
 * stand-in, as vendor "kiosque".
 */
@RunWith(RobolectricTestRunner::class)
class MainAndSalesStandInTest {

    private lateinit var stub: TopiliStubServer
    private lateinit var context: Context
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager
    private lateinit var auth: String

    @Before
    fun signIn() {
        stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
        context = ApplicationProvider.getApplicationContext()
        // The sales calls send the device's ANDROID_ID, which Robolectric leaves unset.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        AppDatabase.setInstance(null)
        db = AppDatabase.Companion(null).getDatabase(context)
        val prefs = context.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        session = SessionManager(db.getItemDao(), prefs, db.getTransactionDao())
        val token = runBlocking { ApiClient.getAuthService().login("kiosque", "kiosque123", "test-device") }
        val user = UserInfo(token.username, token.tokenType, token.accessToken, token.refreshToken,
            token.enabled, token.expiresIn, System.currentTimeMillis(), true, token.roles)
        runBlocking { db.getItemDao().insertUser(user) }
        session.login(user)
        waitFor { session.user.value != null }
        auth = "Bearer " + token.accessToken
    }

    @After
    fun stop() {
        db.close()
        AppDatabase.setInstance(null)
        stub.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun serverVendor() = runBlocking { ApiClient.topiliService.getVendorWithSoldeEnInstant(auth, "") }

    @Test
    fun balanceAndDayTotalsOnTheHomeScreen() {
        val viewModel = MainViewModel(
            MainRepositoryImpl(ApiClient.getTopiliService(), db.getSettingsDao(), session, ItemsHolder(),
                db.getTransactionDao(), context.getSharedPreferences("topili_shared_preferences", 0), ProductManager(), context)
        )
        viewModel.setStateEvent(MainMessage.UserMessage())
        waitFor { session.name.value != null && session.app.value != null && viewModel.numActiveJobs.value == 0 }
        val vendor = serverVendor()
        assertEquals(vendor.globalAccount.toLong().toString(), session.name.value)
        assertEquals(vendor.onHoldAmount.toString(), session.amount.value)
        assertEquals("Kiosque El Amel", session.app.value!!.vendorName)

        // The day-totals button gets the day totals (issue 5).
        viewModel.clearStateMessage()
        viewModel.setStateEvent(MainMessage.DailyTransactionMessage())
        waitFor { viewModel.stateMessage.value != null }
        assertTrue(viewModel.stateMessage.value!!.response.viewState is ViewState.TransactionListState)
    }

    @Test
    fun aTopUpMovesTheBalance() {
        val before = serverVendor().globalAccount
        val viewModel = TopUpViewModel(TopUpRepositoryImpl(ApiClient.getTopiliService(), session, context))
        val entity = TopUpEntity("op-t1", "0771234567", "500", "1", null, null)
        viewModel.setStateEvent(TopUpEvent.TopUpError(entity, object : Confirmable {
            override fun confirm() {}
            override fun cancel() {}
        }))
        waitFor { viewModel.viewState.value?.topUp != null }
        assertTrue(viewModel.stateMessage.value!!.response.message!!.contains("effectuée"))
        assertEquals((before - 500).toLong().toString(), session.name.value)
        assertEquals(before - 500, serverVendor().globalAccount, 0.0)
    }

    @Test
    fun aVoucherSale() {
        val before = serverVendor().globalAccount
        val viewModel = VoucherViewModel(VoucherRepositoryImpl(ApiClient.getTopiliService(), session, context))
        viewModel.setStateEvent(VoucherState.VoucherError(VoucherCommand("op-v1", "2", "11")))
        waitFor { viewModel.viewState.value?.vouchers != null }
        assertEquals(2, viewModel.viewState.value!!.vouchers!!.size)
        val dialog = viewModel.stateMessage.value!!.response.viewState as ViewState.ProductHistoryState
        assertEquals("Djezzy 500", dialog.product)
        assertEquals(2, dialog.transactions.size)
        assertEquals((before - 1000).toLong().toString(), session.name.value)
    }
}
