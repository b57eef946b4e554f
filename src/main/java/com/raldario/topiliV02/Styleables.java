package com.raldario.topiliV02;

/**
 * Attribute arrays read with obtainStyledAttributes (see res/values/attrs.xml).
 */
public final class Styleables {
    public static final int[] QuantityView = R.styleable.QuantityView;
    public static final int[] PasscodeView = R.styleable.PasscodeView;
}
