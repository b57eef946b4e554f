/*
 * Created-type key for the TransferViewModel binding, the reverse of the other view models.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.transfer.transfer.TransferViewModel;

import org.kodein.di.TypeReference;

public final class TransferViewModelLookupKey extends TypeReference<TransferViewModel> {
}
