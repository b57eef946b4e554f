/*
 * Created-type key for the AuthViewModel Provider binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.auth.AuthViewModel;

import org.kodein.di.TypeReference;

public final class AuthViewModelKey extends TypeReference<AuthViewModel> {}
