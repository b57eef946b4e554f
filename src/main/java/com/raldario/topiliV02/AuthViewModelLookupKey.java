/*
 * Bound-type key that callers use to obtain an AuthViewModel.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.auth.AuthViewModel;

import org.kodein.di.TypeReference;

public final class AuthViewModelLookupKey extends TypeReference<AuthViewModel> {}
