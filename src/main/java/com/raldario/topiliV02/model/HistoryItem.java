/*
 * Holds one transaction history row mapped from JSON: transaction id, phone number, product,
 * amount, date, status and operation id. No constructor or setter assigns the fields; the Gson
 * annotations tie each field to a JSON key. Getters expose every field except the id, and
 * getIdOperation is a second name for getOperationId. Equality and hashing cover all seven fields.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryItem {
  @Expose
  @SerializedName("id_transaction")
  private long id;

  @Expose
  @SerializedName("phoneNumber")
  private String PHONE;

  @Expose
  @SerializedName("product")
  private String product;

  /**
   * The JSON key is spelled "ammount", so a payload must use that exact spelling for the amount to
   * be read.
   */
  @Expose
  @SerializedName("ammount")
  private double amount;

  @Expose
  @SerializedName("date")
  private String date;

  @Expose
  @SerializedName("status")
  private String statutType;

  @Expose
  @SerializedName("idOperation")
  private String operationId;
  
  public final double getAmount() {
    return this.amount;
  }
  
  public final String getDate() {
    return this.date;
  }

  public final String getOperationId() {
    return this.operationId;
  }

  public final String getIdOperation() {
    return getOperationId();
  }

  public final String getPhoneNumber() {
    return this.PHONE;
  }

  public final String getProduct() {
    return this.product;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof HistoryItem) {
        // Compares amounts with Double.compare, so NaN matches NaN but 0.0 and -0.0 differ, which
        // agrees with the bit-based hash below.
        if (this.id == ((HistoryItem)other).id && Intrinsics.areEqual(this.PHONE, ((HistoryItem)other).PHONE) && Intrinsics.areEqual(this.product, ((HistoryItem)other).product) && Double.compare(this.amount, ((HistoryItem)other).amount) == 0 && Intrinsics.areEqual(this.date, ((HistoryItem)other).date) && Intrinsics.areEqual(this.statutType, ((HistoryItem)other).statutType) && Intrinsics.areEqual(this.operationId, ((HistoryItem)other).operationId)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  public final String getStatus() {
    return this.statutType;
  }
  
  @Override
  public int hashCode() {
    long l = this.id;
    // Folds the 64-bit id into 32 bits by XORing its high and low halves, which gives the same
    // result as Long.hashCode.
    int i = (int)(l ^ l >>> 32L);
    String str = this.PHONE;
    int j = 0;
    int k;
    if (str != null) {
      k = str.hashCode();
    } else {
      k = 0;
    } 
    str = this.product;
    int m;
    if (str != null) {
      m = str.hashCode();
    } else {
      m = 0;
    } 
    // Hashes the raw bits of the amount, as Double.hashCode does, so values that are equal under
    // Double.compare also hash alike.
    l = Double.doubleToLongBits(this.amount);
    int n = (int)(l ^ l >>> 32L);
    str = this.date;
    int i1;
    if (str != null) {
      i1 = str.hashCode();
    } else {
      i1 = 0;
    } 
    str = this.statutType;
    int i2;
    if (str != null) {
      i2 = str.hashCode();
    } else {
      i2 = 0;
    } 
    String str1 = this.operationId;
    if (str1 != null)
      j = str1.hashCode(); 
    return (((((i * 31 + k) * 31 + m) * 31 + n) * 31 + i1) * 31 + i2) * 31 + j;
  }
  
  @Override
  public String toString() {
    return "HistoryItem(id=" + this.id + ", phoneNumber=" + this.PHONE + ", product=" + this.product + ", amount=" + this.amount + ", date=" + this.date
        + ", status=" + this.statutType + ", idOperation=" + this.operationId + ")";
  }
}
