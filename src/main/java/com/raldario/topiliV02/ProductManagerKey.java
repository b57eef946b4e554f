package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ProductManager;

import o.a.a.d0;

/**
 * Result type passed with ProductManagerLookupKey for the ProductManager binding.
 */
public final class ProductManagerKey extends d0<ProductManager> {}
