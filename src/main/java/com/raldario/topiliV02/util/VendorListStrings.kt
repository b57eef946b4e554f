@file:JvmName("VendorListStrings")

package com.raldario.topiliV02.util

import com.raldario.topiliV02.model.VendorAccount

/** The display texts of the vendors (id, name and balance), in order (the transfer client picker). */
@JvmName("vendorAccountNames")
fun List<VendorAccount>.toStringList(): ArrayList<String> = mapTo(ArrayList()) { it.toString() }
