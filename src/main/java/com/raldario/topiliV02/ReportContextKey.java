package com.raldario.topiliV02;

import android.content.Context;

import o.a.a.d0;

/**
 * Lets ReportProvider look up the Context for ComplainRepositoryImpl.
 */
public final class ReportContextKey extends d0<Context> {}
