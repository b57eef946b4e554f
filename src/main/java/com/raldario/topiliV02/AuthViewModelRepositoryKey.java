/*
 * Type key AuthViewModelProvider uses to look up the AuthRepository binding.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.auth.AuthRepository;

import org.kodein.di.TypeReference;

public final class AuthViewModelRepositoryKey extends TypeReference<AuthRepository> {}
