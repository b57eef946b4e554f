package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.auth.AuthRepository;

import o.a.a.d0;

/**
 * Lets AuthViewModelProvider resolve the binding registered under AuthRepositoryKey.
 */
public final class AuthViewModelRepositoryKey extends d0<AuthRepository> {}
