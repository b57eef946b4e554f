package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ProductManager;

import org.kodein.di.TypeReference;

/**
 * Lets SoldRepositoryProvider look up the ProductManager binding.
 */
public final class SoldRepositoryProductKey extends TypeReference<ProductManager> {
}
