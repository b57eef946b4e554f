package com.raldario.topiliV02.model

/**
 * A vendor known only by its id and name (no user name, no balance), as the home screen stores it.
 */
fun VendorAccount(vendorId: Int?, vendorName: String?): VendorAccount =
    VendorAccount(vendorId, vendorName, null, null)
