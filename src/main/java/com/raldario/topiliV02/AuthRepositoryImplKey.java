/*
 * Created-type key for the AuthRepositoryImp that PreferencesProvider builds.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.auth.repository.AuthRepositoryImp;

import org.kodein.di.TypeReference;

public final class AuthRepositoryImplKey extends TypeReference<AuthRepositoryImp> {}
