package com.raldario.topiliV02.util.dialog;

import l.y;

/**
 * Default dismiss action that does nothing.
 */
final class NoOpAction extends l.f0.d.m_2 implements l.f0.c.a  {

    /**
     * Single shared instance, used by WarningDialog when bit 16 of its mask is set.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void noOp() {
    }

    @Override
    public Object c() {
        noOp();
        return y.a;
    }
}
