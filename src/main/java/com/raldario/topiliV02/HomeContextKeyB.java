/*
 * Type key for the Context that HomeProvider opens shared preferences from.
 */
package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

public final class HomeContextKeyB extends TypeReference<Context> {
}
