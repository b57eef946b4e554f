package com.raldario.topiliV02.model;

/**
 * Has no state, and its only method never returns normally.
 */
public final class Placeholder {
  // Always fails with a NullPointerException.
  public final String getLabel() {
    throw null;
  }
}
