/*
 * An empty marker interface that declares no methods for implementers.
 */
package com.raldario.topiliV02.ui;

public interface ViewEvent {
}
