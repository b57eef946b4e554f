package com.raldario.topiliV02.repository.transfer.implementation

import com.raldario.topiliV02.model.ProductAccount
import com.raldario.topiliV02.model.VendorAccount
import com.raldario.topiliV02.ui.main.transfer.transfer.state.TransferState

/**
 * TransferState under the names this package gives: the product accounts (held in the state's
 * vendors field) and the child vendors (held in its transfers field).
 */
fun TransferState(products: List<ProductAccount>? = null, vendors: List<VendorAccount>? = null): TransferState =
    TransferState(products, vendors)
