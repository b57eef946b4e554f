/*
 * Type key for the Context that ReportProvider resolves.
 */
package com.raldario.topiliV02;

import android.content.Context;

import org.kodein.di.TypeReference;

public final class ReportContextKey extends TypeReference<Context> {}
