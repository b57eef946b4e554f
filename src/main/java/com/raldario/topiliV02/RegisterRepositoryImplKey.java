package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.register.implementation.RegisterRepositoryImpl;

import o.a.a.d0;

/**
 * Result type of that binding, built by AccountProvider.
 */
public final class RegisterRepositoryImplKey extends d0<RegisterRepositoryImpl> {}
