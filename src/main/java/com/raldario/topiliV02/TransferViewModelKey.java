package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.transfer.transfer.TransferViewModel;

import o.a.a.d0;

/**
 * Bound type of the TransferViewModel binding; here the plain Key is the bound one.
 */
public final class TransferViewModelKey extends d0<TransferViewModel> {}
