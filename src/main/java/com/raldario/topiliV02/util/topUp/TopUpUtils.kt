@file:JvmName("TopUpUtils")

package com.raldario.topiliV02.util.topUp

/** NumberFormatter.isPhoneNumber under the name the vendor form calls. */
fun isValidPhoneNumber(phone: String): Boolean = NumberFormatter.isPhoneNumber(phone)

