package com.raldario.topiliV02.ui.main.state

import com.raldario.topiliV02.util.StateEvent

/**
 * Events of the home screen; MainViewModel runs one MainService load for each.
 */
sealed class MainMessage : StateEvent {

    /** Load the vendor's product list (network, then cache). */
    class ProductMessage : MainMessage() {
        override fun getMessage(): String = "Product list"
    }

    /** Load the product list from the cache only. */
    class CachedProductMessage : MainMessage() {
        override fun getMessage(): String = "Cached product list"
    }

    /** Load the day totals. */
    class DailyTransactionMessage : MainMessage() {
        override fun getMessage(): String = "Daily transactions"
    }

    /** Load the vendor and its balance. */
    class UserMessage : MainMessage() {
        override fun getMessage(): String = "User vendor"
    }

    /** Load the latest announcement. */
    class NotificationMessage : MainMessage() {
        override fun getMessage(): String = "Notification"
    }
}
