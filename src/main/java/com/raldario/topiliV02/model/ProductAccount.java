/*
 * Balance entry pairing a product name and product id with a numeric account amount, all mapped
 * from JSON. It also holds a note that has no JSON annotation and can be changed later. getProduct
 * and getProductName return the same field. Equality and hashing include the note, so setting it
 * changes both, and the string form is the name followed by the amount cut to a whole number and "
 * DA ".
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductAccount {
  /**
   * The JSON key is "productName" even though the field is named product.
   */
  @Expose
  @SerializedName("productName")
  private final String product;
  @SerializedName("account")
  @Expose
  private final Double account;
  public final Double getAccount() {
    return this.account;
  }

  @SerializedName("idProduct")
  @Expose
  private final String idProduct;

  private String note;

  public ProductAccount(String product, String note, Double account, String idProduct) {
    this.product = product;
    this.note = note;
    this.account = account;
    this.idProduct = idProduct;
  }

  // Bit 2 of mask replaces the note argument with null.
  public ProductAccount(String product, String note, Double account, String idProduct, int mask, DefaultConstructorMarker marker) {
    // Only bit 2 is checked: when it is set the note becomes null, and the other arguments always
    // pass through unchanged.
    this(product, (mask & 2) != 0 ? null : note, account, idProduct);
  }
  
  public final String getNote() {
    return this.note;
  }
  public final String getIdProduct() {
    return this.idProduct;
  }

  public final String getProduct() { return this.product; }

  /** The product name (its JSON name), as the balances list reads it. */
  public final String getProductName() { return this.product; }

  
  public final void setNote(String note) {
    this.note = note;
  }
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ProductAccount) {
        if (Intrinsics.areEqual(this.product, ((ProductAccount)other).product) && Intrinsics.areEqual(this.note, ((ProductAccount)other).note) && Intrinsics.areEqual(this.account, ((ProductAccount)other).account) && Intrinsics.areEqual(this.idProduct, ((ProductAccount)other).idProduct)) {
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
    str = this.note;
    int k;
    if (str != null) {
      k = str.hashCode();
    } else {
      k = 0;
    } 
    Double double_ = this.account;
    int m;
    if (double_ != null) {
      m = double_.hashCode();
    } else {
      m = 0;
    } 
    str = this.idProduct;
    if (str != null)
      j = str.hashCode(); 
    // Folds the product, note, account and idProduct in that order with a factor of 31, counting
    // nulls as 0.
    return ((i * 31 + k) * 31 + m) * 31 + j;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder().append(this.product).append(" : ");
    Double amount = this.account;
    // The cast to long drops the fraction toward zero, so an account of 1250.75 prints "NAME :
    // 1250 DA " with a trailing space, and a null account prints "null".
    return builder.append(amount != null ? Long.valueOf((long) amount.doubleValue()) : null).append(" DA ").toString();
  }

}
