/*
 * Immutable per-product totals record holding a product, an operator, an amount and a type, each
 * nullable and mapped to a JSON key of the same name. The no-argument constructor goes through the
 * mask constructor, which sets to null every argument whose bit is set, so all fields start null.
 * Getters expose the product, type and amount; the operator is read only by equals, hashCode and
 * toString.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DayTotalAggregate {
  @Expose
  @SerializedName("product")
  private final String product;

  @Expose
  @SerializedName("operator")
  private final String operator;

  @Expose
  @SerializedName("amount")
  private final Double amount;

  @Expose
  @SerializedName("type")
  private final String type;
  
  public final String getProduct() {
    return this.product;
  }
  
  public final String getType() {
    return this.type;
  }
  
  public final Double getAmount() {
    return this.amount;
  }

  public DayTotalAggregate() {
    // Mask 15 is binary 1111, one bit for each of the four fields, so all four come out null.
    this(null, null, null, null, 15, null);
  }

  public DayTotalAggregate(String product, String operator, Double amount, String type) {
    this.product = product;
    this.operator = operator;
    this.amount = amount;
    this.type = type;
  }

  // Each set bit of mask replaces the matching argument with null.
  public DayTotalAggregate(String product, String operator, Double amount, String type, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : product, (mask & 2) != 0 ? null : operator, (mask & 4) != 0 ? null : amount, (mask & 8) != 0 ? null : type);
  }
  
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DayTotalAggregate) {
        // Compares every field with null-aware equality; the amount uses Double.equals, so two NaN
        // amounts count as equal.
        if (Intrinsics.areEqual(this.product, ((DayTotalAggregate)other).product) && Intrinsics.areEqual(this.operator, ((DayTotalAggregate)other).operator) && Intrinsics.areEqual(this.amount, ((DayTotalAggregate)other).amount) && Intrinsics.areEqual(this.type, ((DayTotalAggregate)other).type)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    String str = this.product;
    int j = 0;
    int i;
    if (str != null) {
      i = str.hashCode();
    } else {
      i = 0;
    } 
    str = this.operator;
    int k;
    if (str != null) {
      k = str.hashCode();
    } else {
      k = 0;
    } 
    Double double_ = this.amount;
    int m;
    if (double_ != null) {
      m = double_.hashCode();
    } else {
      m = 0;
    } 
    str = this.type;
    if (str != null)
      j = str.hashCode(); 
    // Folds the fields in declaration order, multiplying the running total by 31 before adding the
    // next hash; a null field adds 0, so an all-null record hashes to 0.
    return ((i * 31 + k) * 31 + m) * 31 + j;
  }
  
  @Override
  public String toString() {
    return "DayTotalAggregate(product=" + this.product + ", operator=" + this.operator + ", amount=" + this.amount + ", type=" + this.type + ")";
  }
}
