/*
 * Holds the transfer screen's state and turns incoming events into repository calls. setStateEvent
 * matches each event by type to one TransferService flow and hands that flow to launchJob. Results
 * come back through handleState, which copies any non-null client and product lists into the
 * current state. An event of no recognized type gets a single error result instead of a repository
 * call.
 */
package com.raldario.topiliV02.ui.main.transfer.transfer

import com.raldario.topiliV02.data.remote.transfer.TransferService
import com.raldario.topiliV02.model.ProductAccount
import com.raldario.topiliV02.model.VendorAccount
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.main.topUpVoucher.sold.state.SoldState
import com.raldario.topiliV02.ui.main.transfer.transfer.state.TransferEvent
import com.raldario.topiliV02.ui.main.transfer.transfer.state.TransferState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.flow.flow

class TransferViewModel(
    private val repository: TransferService
) : StateViewModel<TransferState>() {

    /**
     * Reads the current state, sets only its clients field and passes it back through setState, so
     * every other field keeps its value.
     */
    private fun applyClients(clients: List<VendorAccount>) {
        val currentState = getCurrentState()
        currentState.clients = clients
        setState(currentState)
    }

    private fun applyProducts(products: List<ProductAccount>) {
        val currentState = getCurrentState()
        currentState.products = products
        setState(currentState)
    }

    /**
     * A null list leaves that state field as it was. When both lists are present, clients are
     * applied first and setState runs twice.
     */
    override fun handleState(data: TransferState) {
        data.clients?.let { applyClients(it) }
        data.products?.let { applyProducts(it) }
    }


    override fun createDefaultState(): TransferState {
        return TransferState()
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        launchJob(
            stateEvent,
            if (stateEvent is TransferEvent.TransferMoneyEvent)
                repository.submitTransfer(stateEvent, stateEvent.transferEntity)
            else if (stateEvent is TransferEvent.CorrectionEvent)
                repository.submitCorrection(stateEvent, stateEvent.transferEntity)
            else if (stateEvent is SoldState.ProductSoldError)
                repository.loadProducts(stateEvent)
            else if (stateEvent is TransferEvent.VendorChildrenEvent)
                repository.loadChildVendors(stateEvent)
            else flow {
                // Fallback for unmatched events: one error result with an empty view state, tagged
                // with the same event that failed to match.
                emit(
                    DataState.ResultFactory.error(
                        ErrorInfo(
                            "Invalid state event",
                            ViewState.Empty(),
                            ErrorType.Error()
                        ),
                        stateEvent
                    )
                )
            }
        )
    }


}
