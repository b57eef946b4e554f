package com.raldario.topiliV02.ui.main.vendorCreate

/** The step screens written in Kotlin hand themselves to the main wizard screen by this name. */
fun CreateVendorMainFragment.setCallback(callback: VendorCreateCallbacks) {
    this.callback = callback
}
