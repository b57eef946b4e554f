package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.changePassword.ChangePasswordViewModel;

import o.a.a.d0;

/**
 * Result type passed with ChangePasswordViewModelLookupKey for that binding.
 */
public final class ChangePasswordViewModelKey extends d0<ChangePasswordViewModel> {
}
