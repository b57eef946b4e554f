package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.auth.AuthViewModel;

import o.a.a.d0;

/**
 * Result type passed with AuthViewModelLookupKey for that binding.
 */
public final class AuthViewModelKey extends d0<AuthViewModel> {}
