@file:JvmName("ListStrings")

package com.raldario.topiliV02.util

import com.raldario.topiliV02.model.GamesAndCards
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.model.ProductAccount
import com.raldario.topiliV02.model.VendorAccount

/**
 * The product names of the list, in order.
 */
@JvmName("productAccountNames")
fun List<ProductAccount>.toStringList(): ArrayList<String> = mapTo(ArrayList()) { it.product.toString() }

/** The product names of the list, in order (the top-up product picker). */
@JvmName("productNames")
fun List<Product>.toStringList(): ArrayList<String> = mapTo(ArrayList()) { it.productName.toString() }

/** The names of the games and cards, in order. */
@JvmName("gameNames")
fun List<GamesAndCards>.toStringList(): ArrayList<String> = mapTo(ArrayList()) { it.name.toString() }

/** The display texts of the vendors (id, name and balance), in order (the transfer client picker). */
@JvmName("vendorAccountNames")
fun List<VendorAccount>.toStringList(): ArrayList<String> = mapTo(ArrayList()) { it.toString() }
