/*
 * Bound-type key under which configure registers the PreferencesProvider binding.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.auth.AuthRepository;

import org.kodein.di.TypeReference;

public final class AuthRepositoryKey extends TypeReference<AuthRepository> {}
