/*
 * Loads sold vouchers through SoldVoucherService and keeps them in a SoldViewState. setStateEvent
 * maps an event to a Flow of DataState and hands it to launchJob from StateViewModel. handleState
 * takes the incoming data and forwards any voucher list to updateVouchers, which publishes a new
 * state only when the list differs. Any event other than SoldState.ProductSoldError yields one
 * error DataState instead of a request.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.sold

import com.raldario.topiliV02.data.remote.soldVoucher.SoldVoucherService
import com.raldario.topiliV02.model.ProductAccount
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.main.topUpVoucher.sold.state.SoldState
import com.raldario.topiliV02.ui.main.topUpVoucher.sold.state.SoldViewState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SoldViewModel(
    private val repository: SoldVoucherService

) : StateViewModel<SoldViewState>() {


    override fun handleState(data: SoldViewState) {
        data.productSold?.let { vouchers->
            updateVouchers(vouchers)
        }
    }

    override fun createDefaultState(): SoldViewState {
        return SoldViewState()
    }

    private fun updateVouchers(list: List<ProductAccount>) {
        val update = getCurrentViewStateOrNew()

        // This is list equality, compared element by element, so reloading an identical list does
        // not notify observers again.
        if (update.productSold == list) {
            return
        }

        update.productSold = list
        setState(update)
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // Both branches produce a Flow, so launchJob handles real loads and rejected events the
        // same way.
        val job: Flow<DataState<SoldViewState>> = when (stateEvent) {

            is SoldState.ProductSoldError -> {
                repository.loadSoldVouchers(stateEvent)
            }
            else -> {
                // Unknown events emit one error with an empty view state, tagged with the same
                // event.
                flow {
                    emit(
                        DataState.error(
                            ErrorInfo(
                                "Invalid state event", ViewState.Empty(),
                                ErrorType.ErrorDetailsDefault()
                            ),
                            stateEvent
                        )
                    )
                }
            }
        }
        launchJob(stateEvent, job)
    }



}
