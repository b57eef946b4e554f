package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.complain.ComplainViewModel;

import o.a.a.d0;

/**
 * Result type passed with ComplainViewModelLookupKey for that binding.
 */
public final class ComplainViewModelTypeKey extends d0<ComplainViewModel> {
}
