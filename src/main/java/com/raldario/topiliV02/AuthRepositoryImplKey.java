package com.raldario.topiliV02;

import com.raldario.topiliV02.auth.repository.AuthRepositoryImp;

import o.a.a.d0;

/**
 * Result type of that binding, built by PreferencesProvider as AuthRepositoryImp.
 */
public final class AuthRepositoryImplKey extends d0<AuthRepositoryImp> {}
