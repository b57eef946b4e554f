/*
 * Created-type key for the ChangePasswordViewModel Provider binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.changePassword.ChangePasswordViewModel;

import org.kodein.di.TypeReference;

public final class ChangePasswordViewModelKey extends TypeReference<ChangePasswordViewModel> {
}
