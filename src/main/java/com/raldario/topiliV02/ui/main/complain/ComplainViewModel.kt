/*
 * Turns each complaint event into a repository flow and passes that flow with its event to
 * launchJob. Results come back through handleState, which applies only the complaint type list to
 * the state. The list is set only when it differs from the one already held.
 */
package com.raldario.topiliV02.ui.main.complain

import com.raldario.topiliV02.model.ComplaintType
import com.raldario.topiliV02.repository.complain.ComplainRepository
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.main.complain.event.ComplainEvent
import com.raldario.topiliV02.ui.main.complain.event.ComplainViewState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.flow.flow

class ComplainViewModel(private val repository: ComplainRepository):StateViewModel<ComplainViewState>() {


    fun sendStateEvent(stateEvent: StateEvent){
        // Each branch yields a flow, so every event, valid or not, takes the same launchJob path.
        launchJob(
            stateEvent,
            when(stateEvent){
                is ComplainEvent.GetComplaintTypesEvent -> {
                    repository.getComplaints(stateEvent)
                }
                is ComplainEvent.SendComplainEvent -> {
                    repository.submitComplaint(stateEvent, stateEvent.complaintEntity)
                }
                else -> {
                    // An unknown event gets a one-item flow that carries an error result with an
                    // empty view state, so the caller still gets a response tied to that event.
                    flow {
                        emit(DataState.ResultFactory
                            .getError(
                                ErrorInfo(
                                    errorMessage = "Invalid state event",
                                    viewState = ViewState.Empty(),
                                    errorType = ErrorType.ErrorDetailsDefault()
                                ), stateEvent))

                    }
                }
            }
        )
    }

    private fun updateCategories(complaints: List<ComplaintType>){
        val state = getCurrentState()
        // Lists compare element by element, so a fetch that returns equal types skips setState.
        if(state.complaintTypes == complaints)  return
        // The list is assigned onto the object from getCurrentState, which is then passed to
        // setState.
        state.complaintTypes = complaints
        setState(state)
    }

    /**
     * Only the complaintTypes field of the incoming data is applied. Nothing happens when it is null.
     */
    override fun handleState(data: ComplainViewState) {
        data.complaintTypes?.let {
            updateCategories(it)
        }
    }

    override fun createDefaultState(): ComplainViewState {
        return ComplainViewState()
    }
}
