/*
 * Receives a state message object together with an integer message code.
 */
package com.raldario.topiliV02.ui;

public interface StateMessageHandler {
    void handleMessage(int message, Object stateMessage);
}
