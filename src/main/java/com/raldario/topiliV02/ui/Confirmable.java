/*
 * A callback pair for a choice the user confirms or cancels.
 */
package com.raldario.topiliV02.ui;

public interface Confirmable {
    void confirm();
    void cancel();
}
