package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

/**
 * Lets WalletViewModelProvider look up SessionManager for TopUpRepositoryImpl.
 */
public final class WalletViewModelSessionKey extends TypeReference<SessionManager> {
}
