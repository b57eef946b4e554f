package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.changePassword.ChangePasswordViewModel;

import o.a.a.d0;

/**
 * Bound type of the ChangePasswordViewModel binding in TopiliApplication.configure.
 */
public final class ChangePasswordViewModelLookupKey extends d0<ChangePasswordViewModel> {
}
