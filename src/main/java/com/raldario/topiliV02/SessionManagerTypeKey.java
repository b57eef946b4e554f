/*
 * Created-type key for the SessionManager binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.SessionManager;

import org.kodein.di.TypeReference;

public final class SessionManagerTypeKey extends TypeReference<SessionManager> {
}
