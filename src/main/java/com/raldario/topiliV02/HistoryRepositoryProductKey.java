package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ProductManager;

import org.kodein.di.TypeReference;

/**
 * Lets HistoryRepositoryProvider look up the ProductManager binding.
 */
public final class HistoryRepositoryProductKey extends TypeReference<ProductManager> {
}
