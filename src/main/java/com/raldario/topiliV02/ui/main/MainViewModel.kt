/*
 * Dispatches the main screen's requests. setStateEvent maps each MainMessage subtype to one
 * repository loader (products, cached products, day totals, vendor or notifications) and passes
 * the resulting flow, with its event, to launchJob. An unrecognised event gets a flow that emits
 * one error DataState. handleState returns without doing anything.
 */
package com.raldario.topiliV02.ui.main

import com.raldario.topiliV02.data.remote.MainService
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.main.state.MainMessage
import com.raldario.topiliV02.ui.main.state.MainViewState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MainViewModel(private val repository: MainService) : StateViewModel<MainViewState>() {


    override fun handleState(data: MainViewState) {
        return
    }

    override fun createDefaultState(): MainViewState {
        return MainViewState()
    }



    override fun setStateEvent(stateEvent: StateEvent) {

        // The five subtypes are distinct classes, so at most one branch matches; a new message
        // type needs its own branch here, or it falls into the error case.
        val job: Flow<DataState<MainViewState?>?> =
            when (stateEvent) {
                is MainMessage.ProductMessage -> {
                    repository.loadProducts(stateEvent)
                }
                is MainMessage.CachedProductMessage -> {
                    repository.loadCachedProducts(stateEvent)
                }
                is MainMessage.DailyTransactionMessage -> {
                    repository.loadDayTotals(stateEvent)
                }
                is MainMessage.UserMessage -> {
                    repository.loadVendor(stateEvent)
                }
                is MainMessage.NotificationMessage -> {
                    repository.loadNotifications(stateEvent)
                }
                else -> {
                    // The error still carries stateEvent, so launchJob receives it by the same
                    // route as a successful load.
                    flow {
                        emit(
                            DataState.error(
                                ErrorInfo(
                                    "Invalid state event",
                                    ViewState.Empty(),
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
