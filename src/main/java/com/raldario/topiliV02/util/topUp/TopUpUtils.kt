@file:JvmName("TopUpUtils")

package com.raldario.topiliV02.util.topUp

/** NumberFormatter.isPhoneNumber under the name the vendor form calls. */
fun isValidPhoneNumber(phone: String): Boolean = NumberFormatter.isPhoneNumber(phone)

/** NumberFormatter.convertToCurrency as the Kotlin screens call it. */
fun convertToCurrency(value: String): CharSequence = NumberFormatter.convertToCurrency(value)
