/*
 * Bound-type key for the TransferViewModel Singleton binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.transfer.transfer.TransferViewModel;

import org.kodein.di.TypeReference;

public final class TransferViewModelKey extends TypeReference<TransferViewModel> {}
