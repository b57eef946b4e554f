package com.raldario.topiliV02.repository

import com.raldario.topiliV02.model.TransferEntity
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.repository.transfer.implementation.MoneyTransferRepositoryImpl
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.ui.main.transfer.transfer.TransferViewModel
import com.raldario.topiliV02.ui.main.transfer.transfer.state.TransferEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A distributor's transfer through TransferViewModel and MoneyTransferRepositoryImpl: the child
 * vendors come in, then a transfer to one of them moves both balances at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyTransferTest {

    private val session = StandInSession("distrib", "distrib123")

    @After
    fun close() = session.close()

    private fun balances() = runBlocking {
        val service = ApiClient.getTopiliService()
        service.getVendorWithSoldeEnInstant(session.auth, "fr").globalAccount to
            service.getChildrenVendors(session.auth, "test-device").first { it.vendorId == 101 }.globalAccount!!
    }

    @Test
    fun transferToAChildMovesBothBalances() {
        val viewModel = TransferViewModel(MoneyTransferRepositoryImpl(ApiClient.getTopiliService(),
            session.sessionManager, session.context, session.db.getSettingsDao(), ProductManager(),
            session.db.getTransactionDao()))

        viewModel.setStateEvent(TransferEvent.VendorChildrenEvent())
        session.idleUntil { !viewModel.areAnyJobsActive() }
        val child = viewModel.getCurrentState().transfers!!.first { it.vendorId == 101 }
        assertEquals("Kiosque El Amel", child.vendorName)

        val (parentBefore, childBefore) = balances()
        viewModel.setStateEvent(TransferEvent.TransferMoneyEvent(TransferEntity("101", "1000", "1", null, null, null)))
        session.idleUntil { !viewModel.areAnyJobsActive() }

        assertTrue(viewModel.getStateMessage().value!!.response.errorMessage!!.startsWith("Versement de"))
        val (parentAfter, childAfter) = balances()
        assertEquals(parentBefore - 1000, parentAfter, 0.0)
        assertEquals(childBefore + 1000, childAfter, 0.0)
        // the session shows the new balance
        session.idleUntil { session.sessionManager.name.value == parentAfter.toLong().toString() }
    }
}
