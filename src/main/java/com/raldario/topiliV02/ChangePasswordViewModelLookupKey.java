/*
 * Bound-type key that callers use to obtain a ChangePasswordViewModel.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.changePassword.ChangePasswordViewModel;

import org.kodein.di.TypeReference;

public final class ChangePasswordViewModelLookupKey extends TypeReference<ChangePasswordViewModel> {
}
