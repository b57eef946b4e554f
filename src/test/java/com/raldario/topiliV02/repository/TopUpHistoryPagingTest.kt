package com.raldario.topiliV02.repository

import com.raldario.topiliV02.model.TopUpEntity
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.repository.history.HistoryRepositoryImpl
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryViewModel
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.PagingKt
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Top-up history through HistoryViewModel and HistoryRepositoryImpl: the first page replaces the
 * list, the next page appends to it, and no page past the last one is requested.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpHistoryPagingTest {

    private val session = StandInSession("distrib", "distrib123")

    @After
    fun close() = session.close()

    @Test
    fun firstPageThenNextPageUpToTheLastPage() {
        // 1 top-up in the seed plus 34: pages of 30, so page 0 and page 1 (count / 30 = 1)
        runBlocking {
            repeat(34) {
                ApiClient.getTopiliService().sendTopUp(session.auth, "test-device",
                    TopUpEntity("h-$it", "07700000%02d".format(it), "10", "1", null, null))
            }
        }
        val viewModel = HistoryViewModel(HistoryRepositoryImpl(session.context, ApiClient.getTopiliService(),
            session.db.getSettingsDao(), ProductManager(), session.sessionManager))
        fun run(action: HistoryViewModel.() -> Unit) {
            viewModel.action()
            session.idleUntil { !viewModel.areAnyJobsActive() }
        }
        val fields = { viewModel.getCurrentState().topUpHistoryFields }

        run { PagingKt.loadFirstPage(this) }
        assertEquals(30, fields().historyList!!.size)
        assertEquals(0, fields().page)
        assertEquals(1, fields().lastPage)
        val firstPage = fields().historyList!!.toList()

        run { PagingKt.nextPage(this) }
        assertEquals(35, fields().historyList!!.size)
        assertEquals(firstPage, fields().historyList!!.subList(0, 30))
        assertEquals(35, fields().historyList!!.map { it.operationId }.toSet().size)

        // page 2 is past the last page: nothing is requested and the list stays
        run { PagingKt.nextPage(this) }
        assertEquals(35, fields().historyList!!.size)
        assertEquals("Invalid state event", viewModel.getStateMessage().value?.response?.errorMessage)

        // a new first page replaces the list
        run { PagingKt.loadFirstPage(this) }
        assertEquals(30, fields().historyList!!.size)
        assertEquals(0, fields().page)
    }
}
