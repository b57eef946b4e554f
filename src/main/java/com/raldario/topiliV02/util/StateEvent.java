package com.raldario.topiliV02.util;

/**
 * An event a screen hands to its view model. getMessage() names the event; it also keys the job
 * that the event starts, so two events with the same message don't run at once.
 */
public interface StateEvent {

    String getMessage();

    default String errorInfo() {
        return getMessage();
    }
}
