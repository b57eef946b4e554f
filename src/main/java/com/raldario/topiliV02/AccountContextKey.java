/*
 * Type key for the Context that AccountProvider looks up.
 */
package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

public final class AccountContextKey extends TypeReference<Context> {}
