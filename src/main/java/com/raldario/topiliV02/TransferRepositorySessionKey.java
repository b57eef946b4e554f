package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import o.a.a.d0;

/**
 * Lets MoneyTransferRepositoryProvider look up SessionManager for the repository.
 */
public final class TransferRepositorySessionKey extends d0<SessionManager> {}
