/*
 * Callback pair: one method receives the entered code, the other signals clearing.
 */
package com.raldario.topiliV02.util.passCode;

public interface PassCodeListener {
    void onPassCodeEntered(String pinCode);
    void onPassCodeCleared();
}
