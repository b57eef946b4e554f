/*
 * Manages the top-up screen's view state and routes its state events to the top-up service.
 * setStateEvent turns each event into a Flow of DataState, using submitTopUp or checkTopUp, or an
 * error flow for unknown events, and hands it to launchJob. handleState copies any top-up from an
 * incoming TopUpViewState into the current state through applyTopUp. createDefaultState supplies
 * an empty TopUpViewState.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.topup

import com.raldario.topiliV02.data.remote.topUp.TopUpService
import com.raldario.topiliV02.network.response.TopUpResponse
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryEvent
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpEvent
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpViewState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.MessageType
import com.raldario.topiliV02.util.Response
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.UIComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TopUpViewModel constructor( private val repository: TopUpService )
    : StateViewModel<TopUpViewState>() {

    override fun handleState(data: TopUpViewState) {
        data.let { viewState->
            // only apply when the ViewState carries a top-up
            viewState.topUp?.let { topUp->
                applyTopUp(topUp)
            }
        }
    }

    private fun applyTopUp(topUp: TopUpResponse) {
        val update = getCurrentViewStateOrNew()
        // Compared with ==, so a top-up equal to the one already held returns early and no new
        // view state is set.
        if(update.topUp == topUp){
            return
        }
        update.topUp = topUp
        // The current state is changed in place and then passed on, so later readers see the new
        // top-up.
        setViewState(update)
    }


    override fun createDefaultState(): TopUpViewState {
        return TopUpViewState()
    }


    //judge which data interface this stateEvent calls based on stateEvent.
    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<TopUpViewState>> = when(stateEvent){

            is TopUpEvent.TopUpError -> {
                // A TopUpError event is routed to submitTopUp, passing the event itself along with
                // its entity and callback.
                repository.submitTopUp(
                    stateEvent,
                    stateEvent.topUpEntityEvent,
                    stateEvent.callback
                )
            }

            is HistoryEvent.CheckTopUpEvent -> {
                // A history CheckTopUpEvent is also handled here, looked up by its idOperation.
                repository.checkTopUp(
                    stateEvent,
                    stateEvent.idOperation,
                    stateEvent.callback
                )
            }

            else -> {
                emitInvalidStateEvent(stateEvent)
            }
        }

        // Every branch yields a flow, the invalid case included, so launchJob runs exactly once
        // per event.
        launchJob(stateEvent, job)
    }

    /**
     * Emits a single error DataState with a fixed message that carries the unmatched event and
     * never calls the service.
     */
    private fun emitInvalidStateEvent(stateEvent: StateEvent): Flow<DataState<TopUpViewState>> = flow {
        emit(
            DataState.error(
                response = Response(
                    errorMessage = "Invalid state event",
                    viewState = UIComponentType.None(),
                    errorType = MessageType.Error()
                ),
                stateEvent = stateEvent
            )
        )
    }
}
