/*
 * Bound-type key that callers use to obtain a ComplainViewModel.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.complain.ComplainViewModel;

import org.kodein.di.TypeReference;

public final class ComplainViewModelLookupKey extends TypeReference<ComplainViewModel> {
}
