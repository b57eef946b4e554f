/*
 * Created-type key for the ProductManager Singleton binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ProductManager;

import org.kodein.di.TypeReference;

public final class ProductManagerKey extends TypeReference<ProductManager> {}
