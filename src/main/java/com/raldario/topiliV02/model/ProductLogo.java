/*
 * Pairs a name with a raw byte array, storing and returning the array that was passed in without
 * copying it.
 */
package com.raldario.topiliV02.model;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ProductLogo {
  private final byte[] bytes;
  
  public final String getName() {
    return this.name;
  }
  private final String name;
  
  
  public final byte[] getBytes() {
    return this.bytes;
  }
  
  
  public ProductLogo(String name, byte[] bytes) {
    this.name = name;
    this.bytes = bytes;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ProductLogo) {
        // Intrinsics.areEqual falls back to the array's own equals, which compares identity, so
        // logos with identical bytes held in different arrays are unequal; the content-based hash
        // still gives equal logos the same hash.
        if (Intrinsics.areEqual(this.name, ((ProductLogo)other).name) && Intrinsics.areEqual(this.bytes, ((ProductLogo)other).bytes)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    String str = this.name;
    int j = 0;
    int i;
    if (str != null) {
      i = str.hashCode();
    } else {
      i = 0;
    } 
    byte[] data = this.bytes;
    if (data != null)
      j = Arrays.hashCode(data); 
    return i * 31 + j;
  }
  
  @Override
  public String toString() {
    String str1 = this.name;
    // Arrays.toString lists every byte, so large images give long strings, and a null array prints
    // "null".
    String str2 = Arrays.toString(this.bytes);
    return "ProductLogo(name=" + str1 + ", bytes=" + str2 + ")";
  }
}
