package com.raldario.topiliV02.model;

/**
 * The operator of a voucher as the printed voucher names it: a label only.
 */
public final class Placeholder {
  private final String label;

  public Placeholder(String label) {
    this.label = label;
  }

  // The text printed after "VALEUR : ".
  public final String getLabel() {
    return this.label;
  }
}
