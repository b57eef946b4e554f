package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.auth.AuthViewModel;

import o.a.a.d0;

/**
 * Bound type of the AuthViewModel binding in TopiliApplication.configure.
 */
public final class AuthViewModelLookupKey extends d0<AuthViewModel> {}
