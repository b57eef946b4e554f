package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ProductManager;

import o.a.a.d0;

/**
 * Lets MoneyTransferRepositoryProvider look up the ProductManager binding.
 */
public final class TransferRepositoryProductKey extends d0<ProductManager> {}
