package com.raldario.topiliV02.model

/**
 * A transfer or correction as the transfer form sends it: child, amount and product (no parent, motive
 * or commission).
 */
fun TransferEntity(idChild: String?, amount: String?, idProduct: String?): TransferEntity =
    TransferEntity(idChild, amount, idProduct, null, null, null)
