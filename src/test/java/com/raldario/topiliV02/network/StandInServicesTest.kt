package com.raldario.topiliV02.network

import com.google.gson.Gson
import com.raldario.topiliV02.model.ComplaintEntity
import com.raldario.topiliV02.model.RegisterEntity
import com.raldario.topiliV02.model.TopUpEntity
import com.raldario.topiliV02.model.TransferEntity
import com.raldario.topiliV02.network.response.MoneyTransferResponse
import com.raldario.topiliV02.network.response.TopUpResponse
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.util.ServerConnector
import com.raldario.topiliV02.util.topUp.Operator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stub.TopiliStubServer
import java.nio.file.Paths

/**
 * Every AuthService and ResourceService method against the stand-in, through ApiClient and the
 * app's DTOs: the paths, the JSON keys and the state changes line up.
 */
@RunWith(RobolectricTestRunner::class)
class StandInServicesTest {

    private lateinit var stub: TopiliStubServer
    private val device = "test-device"

    @Before
    fun pointApiClientAtTheStandIn() {
        stub = TopiliStubServer.start(0, Paths.get("stubs/topili-stub-seed.json"))
        ServerConnector.setServerAddress("127.0.0.1:${stub.port()}")
        ApiClient.updateServer(ServerConnector.getServerAddress())
    }

    @After
    fun stopStandIn() {
        stub.stop()
    }

    private suspend fun bearer(username: String, password: String) =
        "Bearer " + ApiClient.getAuthService().login(username, password, device).accessToken

    private inline fun <reified T> errorBody(e: HttpException): T =
        Gson().fromJson(e.response()!!.errorBody()!!.string(), T::class.java)

    @Test
    fun salesOfAVendor() = runBlocking {
        val auth = bearer("kiosque", "kiosque123")
        val s = ApiClient.topiliService
        val before = s.getVendorWithSoldeEnInstant(auth, "fr")
        assertEquals(101, before.vendorId)
        assertEquals(200.0, before.onHoldAmount!!, 0.0)

        val done = s.sendTopUp(auth, device, TopUpEntity("op-1", "0771234567", "500", "1", null, null))
        assertEquals(before.globalAccount - 500, done.vendor.globalAccount, 0.0)
        // Ooredoo is down in the seed: the top-up waits, the body is a TopUpResponse
        val waiting = assertThrows(HttpException::class.java) {
            runBlocking { s.sendTopUp(auth, device, TopUpEntity("op-2", "0551234567", "100", "3", null, null)) }
        }
        assertTrue(errorBody<TopUpResponse>(waiting).message!!.contains("Réseau perturbé!"))
        assertEquals(300.0, s.getVendorWithSoldeEnInstant(auth, "fr").onHoldAmount!!, 0.0)
        assertTrue(s.checkClientTopUp(auth, "op-2", device).message!!.contains("validée"))
        val history = s.getTopUpHistory(auth, 0, device)
        assertEquals(6, history.count)
        assertEquals("Validé", history.vendor!![0].status)

        val products = s.getProductsVendorList(auth, "fr")!!
        assertTrue(products.any { it.categoryName == "Montant" && it.nameOperator == "Djezzy" })
        val bought = s.sendVoucherCommand(auth, device, VoucherCommand("v-1", "2", "11"))
        assertEquals(2, bought.vouchers!!.size)
        assertEquals("Djezzy 500", bought.productName)
        val sales = s.getVoucherListWithLogo(auth, 0, device)!!
        val details = s.getServerVoucherCommand(auth, sales[0].transactionId!!, device)
        assertEquals(bought.vouchers!!.map { it.rechargeCode }, details.vouchers!!.map { it.rechargeCode })
        assertEquals(Operator.Djezzy, details.operator)
        assertEquals("PNG", String(s.getLogo(auth, device, sales[0].product.nameOperator.lowercase()), 1, 3))

        val game = s.getGamesAndCards(auth, device).first { it.name == "PUBG Mobile" }
        val gameProducts = s.searchProductsByName(auth, device, game.name)
        assertEquals(2, gameProducts.size)
        val gameVoucher = s.sendGameVoucherCommand(auth, device, VoucherCommand("g-1", "1", gameProducts[0].idProduct.toString()))
        assertEquals(1, gameVoucher.vouchers!!.size)
        assertEquals(4000.0 - 250, s.getAccountProducts(auth, device).normal!!, 0.0)

        val totals = s.getTopUpDayTotals(auth, "fr")
        assertTrue(totals.any { it.type == "Bons" && it.product == "Djezzy 500" && it.amount == 1000.0 })

        val type = s.getComplaintTypes(auth, device)[0]
        s.sendComplaint(auth, device, ComplaintEntity("Recharge non reçue", type.idComplaintType))
        assertEquals(2, s.getLastPopup(auth, "fr", -1).id)
        assertEquals("SUCCESS_PASSWORD_CHANGED", s.changeUserPassword(auth, "fr", hashMapOf("oldPassword" to "kiosque123", "newPassword" to "k2")).message)
        bearer("kiosque", "k2")
        Unit
    }

    @Test
    fun distributorTransfersAndNewVendors() = runBlocking {
        val auth = bearer("distrib", "distrib123")
        val s = ApiClient.create()
        val children = s.getChildrenVendors(auth, device)
        assertEquals(listOf(101, 102), children.map { it.vendorId })
        val flexyBefore = s.getAccountProducts(auth, device).products!!.first { it.idProduct == "1" }.account!!

        val sent = s.depositMoney(auth, device, TransferEntity("101", "1000", "1", null, null, null))
        assertEquals(flexyBefore - 1000, s.getAccountProducts(auth, device).products!!.first { it.idProduct == "1" }.account!!, 0.0)
        assertTrue(sent.message!!.startsWith("Versement"))
        s.correctTransaction(auth, device, TransferEntity("101", "400", "1", null, null, null))
        val refused = assertThrows(HttpException::class.java) {
            runBlocking { s.depositMoney(auth, device, TransferEntity("101", "99999999", "1", null, null, null)) }
        }
        assertEquals("Solde insuffisant", errorBody<MoneyTransferResponse>(refused).message)
        val paid = s.getPaymentHistory(auth, 0, device)
        assertEquals(3, paid.count)
        assertEquals("correction", paid.historyList!![0].type)
        val received = s.getTransferHistory(bearer("kiosque", "kiosque123"), 0, device)
        assertEquals(15000.0 + 1000 - 400, received.historyList!![0].afterTransactionAmount!!, 0.0)

        s.addVendor(auth, device, RegisterEntity("Epicerie Sahel", "0699112233", "Rue 1", "Alger Centre", 16, 36.7, 3.05, null, "sahel123", "sahel", 3))
        val newcomer = ApiClient.getAuthService().login("sahel", "sahel123", device)
        assertFalse(newcomer.enabled)

        // the seeded vendor "nour" is not activated yet: its code is in the seed
        val nour = ApiClient.getAuthService().login("nour", "nour1234", device)
        ApiClient.getAuthService().resendActivationCode(username = "nour", device = device)
        assertEquals(1, ApiClient.getAuthService().activate(androidHeader = device, body = hashMapOf("tokenValue" to nour.accessToken, "code" to "0000")).code)
        assertEquals(0, ApiClient.getAuthService().activate(androidHeader = device, body = hashMapOf("tokenValue" to nour.accessToken, "code" to "2468")).code)
        assertTrue(ApiClient.getAuthService().login("nour", "nour1234", device).enabled)

        assertEquals("SUCCESS_OTP_SENT", ApiClient.getAuthService().forgotPassword("0661 00 01 00").message)
        assertEquals("UNABLE_GENERATE_OTP", ApiClient.getAuthService().forgotPassword("0661000100").message)
        assertEquals("OTP_NOT_MATCH", ApiClient.getAuthService().changePassword(hashMapOf("phone" to "0661000100", "otpCode" to "x")).message)
        assertEquals("INVALID_PHONE_NUMBER", ApiClient.getAuthService().forgotPassword("0500000000").message)
        Unit
    }
}
