/*
 * Requests for the history screens as StateEvent values. They cover the four list loads, the
 * vouchers of one sale, a check of one top-up and a logo fetch, and each carries what its handler
 * needs.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history.state

import com.raldario.topiliV02.ui.Confirmable
import com.raldario.topiliV02.util.StateEvent

/**
 * Events of the history screens (top-up, voucher, transfer and payment lists). Each message also
 * keys the job that the event starts.
 */
sealed class HistoryEvent : StateEvent {

    /**
     * The flag defaults to true, as in the three list events below.
     */
    class GetTopUpHistoryEvent(val clearLayoutManagerState: Boolean = true) : HistoryEvent() {
        override fun getMessage(): String = "Get top-up history"
    }

    class GetVoucherHistoryEvent(val clearLayoutManagerState: Boolean = true) : HistoryEvent() {
        override fun getMessage(): String = "Get voucher history"
    }

    class GetTransferHistoryEvent(val clearLayoutManagerState: Boolean = true) : HistoryEvent() {
        override fun getMessage(): String = "Get transfer history"
    }

    class GetPaymentHistoryEvent(val clearLayoutManagerState: Boolean = true) : HistoryEvent() {
        override fun getMessage(): String = "Get payment history"
    }

    /**
     * Here the operation id is a Long, unlike the String in CheckTopUpEvent.
     */
    class GetVoucherHistoryDetailEvent(val idOperation: Long) : HistoryEvent() {
        override fun getMessage(): String = "Get voucher history details"
    }

    class CheckTopUpEvent(val idOperation: String, confirm: Confirmable?) : HistoryEvent() {
        /**
         * Nullable: TopUpFragment sends this event with no callback.
         */
        val callback: Confirmable? = confirm

        override fun getMessage(): String = "Check top-up"
    }

    /** Fetches the logo named by text. */
    class GetLogoEvent(val text: String) : HistoryEvent() {
        override fun getMessage(): String = "Get logo"
    }
}
