package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.complain.ComplainViewModel;

import o.a.a.d0;

/**
 * Bound type of the ComplainViewModel binding in TopiliApplication.configure.
 */
public final class ComplainViewModelLookupKey extends d0<ComplainViewModel> {
}
