/*
 * Bound-type key through which ProductManager lookups reach its binding.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ProductManager;

import org.kodein.di.TypeReference;

public final class ProductManagerLookupKey extends TypeReference<ProductManager> {}
