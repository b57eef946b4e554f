package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ProductManager;

import o.a.a.d0;

/**
 * Lets HistoryProvider look up the ProductManager binding.
 */
public final class HistoryProductKey extends d0<ProductManager> {
}
