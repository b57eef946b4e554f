package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.auth.AuthRepository;

import o.a.a.d0;

/**
 * Bound type of the binding that AuthViewModelProvider resolves as AuthRepository.
 */
public final class AuthRepositoryKey extends d0<AuthRepository> {}
