/*
 * Created-type key for the ComplainViewModel Provider binding.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.complain.ComplainViewModel;

import org.kodein.di.TypeReference;

public final class ComplainViewModelTypeKey extends TypeReference<ComplainViewModel> {
}
