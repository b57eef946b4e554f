package com.raldario.topiliV02.ui.main.vendorCreate.state

import com.raldario.topiliV02.util.StateEvent

/**
 * The wizard's one event: create the vendor from the collected form.
 */
sealed class VendorEvent : StateEvent {

    class Create(private val vendorData: VendorForm) : VendorEvent() {
        fun data(): VendorForm = vendorData

        override fun getMessage(): String = "CreateVendorEvent"
    }
}
