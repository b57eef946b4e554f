package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ProductManager;

import o.a.a.d0;

/**
 * Bound type of the ProductManager binding in TopiliApplication.configure.
 */
public final class ProductManagerLookupKey extends d0<ProductManager> {}
