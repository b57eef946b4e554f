/*
 * Created-type key for the RegisterRepositoryImpl that AccountProvider builds in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.register.implementation.RegisterRepositoryImpl;

import org.kodein.di.TypeReference;

public final class RegisterRepositoryImplKey extends TypeReference<RegisterRepositoryImpl> {}
