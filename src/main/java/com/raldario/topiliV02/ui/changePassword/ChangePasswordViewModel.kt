/*
 * Runs the password-change request and keeps the screen's view state. setStateEvent turns an
 * AttemptChangePasswordEvent into the repository's changePassword flow, and turns any other event
 * into a flow that emits one error. It hands that flow, with its event, to launchJob. handleState
 * passes the incoming state's errorMessage through setPassword, which writes it into the current
 * state only when it differs.
 */
package com.raldario.topiliV02.ui.changePassword

import com.raldario.topiliV02.data.remote.MainService
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.changePassword.state.ChangePasswordEvent
import com.raldario.topiliV02.ui.changePassword.state.ChangePasswordViewState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChangePasswordViewModel(private val repository: MainService) :
    StateViewModel<ChangePasswordViewState>() {

    override fun handleState(data: ChangePasswordViewState) {
        // Only errorMessage is read from the incoming state; every other field of data is ignored
        // here.
        setPassword(data.errorMessage)
    }

    override fun createDefaultState(): ChangePasswordViewState {
        return ChangePasswordViewState()
    }

    fun setPassword(password: String?) {
        val update = this.currentState
        // Equal values, null against null included, return early, so setState is not called for an
        // unchanged message.
        if (update.errorMessage == password) {
            return
        }
        update.errorMessage = password
        setState(update)
    }


    override fun setStateEvent(stateEvent: StateEvent) {

        val job: Flow<DataState<ChangePasswordViewState?>?> =
            if (stateEvent is ChangePasswordEvent.AttemptChangePasswordEvent) {
                repository.changePassword(
                    stateEvent,
                    stateEvent.oldPassword,
                    stateEvent.newPassword
                )
            } else {
                flow {
                    emit(
                        DataState.error(
                            ErrorInfo(
                                "Invalid state event",
                                ViewState.Empty(),
                                ErrorType.ErrorDetailsDefault()
                            )
                            , stateEvent
                        )
                    )
                }

            }
        launchJob(stateEvent, job)

    }

}
