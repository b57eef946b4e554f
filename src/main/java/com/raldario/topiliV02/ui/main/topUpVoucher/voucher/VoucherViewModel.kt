/*
 * Turns voucher commands into a flow of DataState results from VoucherService and folds any
 * returned voucher list into the screen state. setStateEvent hands each event and its flow to
 * launchJob from StateViewModel. Results come back through handleState, which passes a non-null
 * list to updateVouchers. createDefaultState supplies an empty VoucherViewState as the starting
 * point.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.voucher

import com.raldario.topiliV02.data.remote.voucher.VoucherService
import com.raldario.topiliV02.model.VoucherEntity
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.state.VoucherState
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.state.VoucherViewState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.flow.flow

class VoucherViewModel
constructor(
    private val repository: VoucherService
): StateViewModel<VoucherViewState>(){

    // Only VoucherState.CommandVoucher events reach the repository. Any other event still gets one
    // error DataState ("Invalid state event") tied to that event, so the caller always receives a
    // result.
    override fun setStateEvent(stateEvent: StateEvent) {
         launchJob(
            stateEvent,
            if (stateEvent is VoucherState.CommandVoucher) {
                // The whole event is passed along with its voucher, so the repository receives
                // both the event and the voucher it carries.
                repository.loadVoucher(stateEvent,stateEvent.voucher)
            } else {
                flow {
                    emit(
                        DataState.error<VoucherViewState>(
                            ErrorInfo(
                                "Invalid state event",
                                ViewState.Empty(),
                                ErrorType.ErrorDetailsDefault()
                            ),stateEvent
                             )
                    )
                }
            }

        )

    }

    /** The event VoucherFragment sends: handled as setStateEvent. */
    fun onEvent(stateEvent: StateEvent) = setStateEvent(stateEvent)

    override fun handleState(data: VoucherViewState) {
        // A null list leaves the current vouchers as they are, while an empty list is still
        // applied.
        data.vouchers?.let { updateVouchers(it) }
    }


    override fun createDefaultState(): VoucherViewState {
        return VoucherViewState()
    }



    private fun updateVouchers(vouchers: List<VoucherEntity>){
        val update = currentState
        // List equality is structural, so an identical list with the same items in the same order
        // returns early and setState is not called.
        if (update.vouchers == vouchers) {
            return
        }
        // The object taken from currentState gets the new list and is then handed to setState.
        update.vouchers = vouchers
        setState(update)
    }

}
