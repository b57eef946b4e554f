/*
 * Provides one shared zero-argument function whose invoke runs the empty noOp and returns Unit;
 * WarningDialog uses it as its default dismiss action.
 */
package com.raldario.topiliV02.util.dialog;

import kotlin.Unit;

/**
 * Default dismiss action that does nothing.
 */
final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0  {

    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void noOp() {
    }

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }
}
