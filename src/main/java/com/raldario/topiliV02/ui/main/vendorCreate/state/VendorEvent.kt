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

/** The main wizard screen names the same event VendorCreateEvent.CreateVendorEvent. */
object VendorCreateEvent {
    @Suppress("FunctionName")
    fun CreateVendorEvent(vendorData: VendorForm): VendorEvent = VendorEvent.Create(vendorData)
}
