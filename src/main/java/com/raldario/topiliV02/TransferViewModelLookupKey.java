package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.transfer.transfer.TransferViewModel;

import o.a.a.d0;

/**
 * Result type of the TransferViewModel binding, the reverse of other LookupKey classes.
 */
public final class TransferViewModelLookupKey extends d0<TransferViewModel> {
}
