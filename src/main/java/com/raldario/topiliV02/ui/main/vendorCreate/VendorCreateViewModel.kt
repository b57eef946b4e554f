/*
 * Holds the vendor-creation state, a page index plus the vendor data that the pages fill in, and
 * starts the call that creates the vendor. Page methods change the current state object in place,
 * then hand it to setState. A Create event goes to VendorService.createVendor, and any other event
 * yields an error DataState. mainFragment links the model to the host fragment, so pages can
 * register as its callbacks.
 */
package com.raldario.topiliV02.ui.main.vendorCreate

import com.raldario.topiliV02.data.remote.vendor.VendorService
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.main.vendorCreate.state.VendorCreateState
import com.raldario.topiliV02.ui.main.vendorCreate.state.VendorEvent
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.flow.flow

class VendorCreateViewModel(private val repository: VendorService) : StateViewModel<VendorCreateState>() {

    /**
     * Set by attachFragment; pages read it to register themselves as callbacks.
     */
    var mainFragment: CreateVendorMainFragment? = null

    override fun setStateEvent(stateEvent: StateEvent) {
        launchJob(stateEvent, when (stateEvent) {
            is VendorEvent.Create -> {
                repository.createVendor(
                    stateEvent,
                    stateEvent.data().vendor()
                )
            }
            else -> flow { emit(DataState.error(ErrorInfo(
                "Invalid state event",
                ViewState.Empty(),
                ErrorType.ErrorDetailsDefault()
            ),stateEvent)) }
        })
    }

    override fun createDefaultState(): VendorCreateState {
        return VendorCreateState()
    }

    override fun handleState(data: VendorCreateState) {

    }

    fun goNext() {
        val state = currentState
        // No upper bound is checked.
        state.page += 1
        setState(state)
    }

    fun goPrevious() {
        val state = currentState
        if (state.page == 0) {
            // Throws rather than letting the index go below 0.
            throw Exception("You are on the first page")
        }
        state.page -= 1
        setState(state)
    }

    fun reset() {
        val state = currentState
        state.page = 0
        setState(state)
    }

    fun goToPage(page: Int) {
        val state = currentState
        // Any value is accepted, including negative ones.
        state.page = page
        setState(state)
    }

    fun attachFragment(fragment: CreateVendorMainFragment) {
        mainFragment = fragment
    }

}
