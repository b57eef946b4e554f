/*
 * Type key for the Context that PaymentProvider resolves.
 */
package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

public final class PaymentContextKey extends TypeReference<Context> {
}
