package com.raldario.topiliV02.ui.main.topUpVoucher.history.state

import com.raldario.topiliV02.ui.Confirmable
import com.raldario.topiliV02.util.StateEvent

/**
 * Events of the history screens.
 */
sealed class HistoryEvent : StateEvent {

    /** Ask the server again about a top-up; callback is the "network disrupted" confirmation. */
    class CheckTopUpEvent(val idOperation: String, confirm: Confirmable?) : HistoryEvent() {
        val callback: Confirmable? = confirm

        override fun getMessage(): String = "Check top-up"
    }
}
