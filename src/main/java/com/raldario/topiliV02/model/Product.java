/*
 * Catalog product record that Gson fills from JSON and that Android passes around as a Parcelable.
 * Every numeric field is boxed and may be null, so the parcel format writes a 1 or 0 presence flag
 * before each of idProduct, productPrice and availableQuantity, and ProductCreator reads those
 * flags back in the same order. Only imageUrl and categoryName can change after construction, and
 * imageUrl also serves as the user name through getUserName and setUserName. Equality and hashing
 * cover all seven fields, while the string form is just the product name.
 */
package com.raldario.topiliV02.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Product implements Parcelable {

  /**
   * Android reads this static field by name to rebuild products from a parcel.
   */
  public static final Parcelable.Creator<Product> CREATOR = new ProductCreator();


  public final Integer getIdProduct() {
    return this.idProduct;
  }
  @Expose
  @SerializedName("idProduct")
  private final Integer idProduct;
  
  @Expose
  @SerializedName("nameOperator")
  private final String nameOperator;
  
  @Expose
  @SerializedName("productName")
  private final String productName;

  @Expose
  @SerializedName("productPrice")
  private final Double productPrice;

  public final Double getProductPrice() {
    return this.productPrice;
  }

  public final Integer getAvailableQuantity() {
    return this.availableQuantity;
  }


  public final String getCategoryName() {
    return this.categoryName;
  }

  public Product() {
    // Mask 127 is binary 1111111, one bit per argument, so every field starts null.
    this(null, null, null, null, null, null, null, 127, null);
  }

  public Product(Integer idProduct, String imageUrl, String productName, String nameOperator, String categoryName, Double productPrice, Integer availableQuantity) {
    this.idProduct = idProduct;
    this.imageUrl = imageUrl;
    this.productName = productName;
    this.nameOperator = nameOperator;
    this.categoryName = categoryName;
    this.productPrice = productPrice;
    this.availableQuantity = availableQuantity;
  }

  // Each set bit of mask replaces the matching argument with null.
  public Product(Integer idProduct, String imageUrl, String productName, String nameOperator, String categoryName, Double productPrice, Integer availableQuantity, int mask,
      DefaultConstructorMarker marker) {
    // Bits 1 through 0x40 follow argument order, so idProduct uses the lowest bit and
    // availableQuantity the highest.
    this((mask & 1) != 0 ? null : idProduct, (mask & 2) != 0 ? null : imageUrl, (mask & 4) != 0 ? null : productName, (mask & 8) != 0 ? null : nameOperator,
        (mask & 0x10) != 0 ? null : categoryName, (mask & 0x20) != 0 ? null : productPrice, (mask & 0x40) != 0 ? null : availableQuantity);
  }
  
  @Expose
  @SerializedName("availableQuantity")
  private final Integer availableQuantity;

  @Expose
  @SerializedName("categoryName")
  private String categoryName;
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A null Integer can't be unboxed into writeInt, so each nullable number is written as flag 1
    // followed by the value, or as flag 0 alone; a null id therefore takes one int and a present
    // id takes two.
    Integer integer = this.idProduct;
    if (integer != null) {
      parcel.writeInt(1);
      parcel.writeInt(integer.intValue());
    }  else  {
      parcel.writeInt(0);
    }
    // Strings are written without flags because Parcel.writeString accepts null and readString
    // returns it unchanged.
    parcel.writeString(this.imageUrl);
    parcel.writeString(this.productName);
    parcel.writeString(this.nameOperator);
    parcel.writeString(this.categoryName);
    Double productPrice = this.productPrice;
    if (productPrice != null) {
      parcel.writeInt(1);
      parcel.writeDouble(productPrice.doubleValue());
    }  else  {
      parcel.writeInt(0);
    }
    Integer availableQuantity = this.availableQuantity;
    if (availableQuantity != null) {
      parcel.writeInt(1);
      parcel.writeInt(availableQuantity.intValue());
    } else {
      parcel.writeInt(0);
    }
  }
  
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Product) {
        // The price compares with Double.equals, so two NaN prices match each other.
        if (Intrinsics.areEqual(this.idProduct, ((Product)other).idProduct) && Intrinsics.areEqual(this.imageUrl, ((Product)other).imageUrl) && Intrinsics.areEqual(this.productName, ((Product)other).productName) && Intrinsics.areEqual(this.nameOperator, ((Product)other).nameOperator) && Intrinsics.areEqual(this.categoryName, ((Product)other).categoryName) && Intrinsics.areEqual(this.productPrice, ((Product)other).productPrice) && Intrinsics.areEqual(this.availableQuantity, ((Product)other).availableQuantity)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  public final String getImageUrl() {
    return this.imageUrl;
  }
  /**
   * This single field backs both getImageUrl and getUserName, so setting either one changes what
   * the other returns.
   */
  private String imageUrl;
  
  @Override
  public String toString() {
    // String.valueOf turns a null name into the text "null" instead of returning null.
    return String.valueOf(productName);
  }
  
  @Override
  public int hashCode() {
    Integer integer = this.idProduct;
    int i = 0;
    int j;
    if (integer != null) {
      j = integer.hashCode();
    } else {
      j = 0;
    } 
    String str = this.imageUrl;
    int k;
    if (str != null) {
      k = str.hashCode();
    } else {
      k = 0;
    } 
    str = this.productName;
    int m;
    if (str != null) {
      m = str.hashCode();
    } else {
      m = 0;
    } 
    str = this.nameOperator;
    int n;
    if (str != null) {
      n = str.hashCode();
    } else {
      n = 0;
    } 
    str = this.categoryName;
    int i1;
    if (str != null) {
      i1 = str.hashCode();
    } else {
      i1 = 0;
    } 
    Double double_ = this.productPrice;
    int i2;
    if (double_ != null) {
      i2 = double_.hashCode();
    } else {
      i2 = 0;
    } 
    integer = this.availableQuantity;
    if (integer != null)
      i = integer.hashCode(); 
    // Folds all seven fields with a factor of 31, starting with the id and ending with
    // availableQuantity; nulls count as 0, so an all-null product hashes to 0.
    return (((((j * 31 + k) * 31 + m) * 31 + n) * 31 + i1) * 31 + i2) * 31 + i;
  }
  
  public final String getProductName() {
    return this.productName;
  }
  
  public final void setCategoryName(String categoryName) {
    // categoryName feeds equals and hashCode, so changing it on a product stored in a hash set or
    // used as a map key changes that product's hash.
    this.categoryName = categoryName;
  }
  
  public final String getNameOperator() {
    return this.nameOperator;
  }
  
  public final void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  /**
   * The product table keeps imageUrl in its userName column: products are tagged with the user
   * name they were cached for, under either name.
   */
  public final String getUserName() {
    return this.imageUrl;
  }

  public final void setUserName(String userName) {
    this.imageUrl = userName;
  }

  public static final class ProductCreator implements Parcelable.Creator<Product> {
    @Override
    public final Product createFromParcel(Parcel in) {
      Integer idProduct;
      // Flag 0 means the value was null and no int follows, so the next read moves straight on;
      // flags and values must be read in exactly the order they were written.
      if (in.readInt() != 0) {
        idProduct = Integer.valueOf(in.readInt());
      } else {
        idProduct = null;
      } 
      String imageUrl = in.readString();
      String productName = in.readString();
      String nameOperator = in.readString();
      String categoryName = in.readString();
      Double productPrice;
      if (in.readInt() != 0) {
        productPrice = Double.valueOf(in.readDouble());
      } else {
        productPrice = null;
      } 
      Integer availableQuantity;
      if (in.readInt() != 0) {
        availableQuantity = Integer.valueOf(in.readInt());
      } else {
        availableQuantity = null;
      } 
      return new Product(idProduct, imageUrl, productName, nameOperator, categoryName, productPrice, availableQuantity);
    }
    
    @Override
    public final Product[] newArray(int size) {
      return new Product[size];
    }
  }
}
