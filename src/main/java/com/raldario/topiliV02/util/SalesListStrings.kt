@file:JvmName("SalesListStrings")

package com.raldario.topiliV02.util

import com.raldario.topiliV02.model.GamesAndCards
import com.raldario.topiliV02.model.Product

/** The product names of the list, in order (the top-up product picker). */
@JvmName("productNames")
fun List<Product>.toStringList(): ArrayList<String> = mapTo(ArrayList()) { it.productName.toString() }

/** The names of the games and cards, in order. */
@JvmName("gameNames")
fun List<GamesAndCards>.toStringList(): ArrayList<String> = mapTo(ArrayList()) { it.name.toString() }
