package com.raldario.topiliV02.ui.main.state

import com.raldario.topiliV02.model.Product

/**
 * State of the home screen: the vendor's product list once it is loaded.
 */
class MainViewState(val products: List<Product>? = null)
