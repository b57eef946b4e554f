@file:JvmName("ListStrings")

package com.raldario.topiliV02.util

import com.raldario.topiliV02.model.ProductAccount

/**
 * The product names of the list, in order.
 */
@JvmName("productAccountNames")
fun List<ProductAccount>.toStringList(): ArrayList<String> = mapTo(ArrayList()) { it.product.toString() }
