/*
 * Immutable game or card entry that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel writes the id and then four strings, and the nested
 * creator reads them back in exactly that order into the five-argument constructor, so the two
 * must change together. The no-argument constructor goes through the mask constructor, giving id 0
 * and null strings. Its string form is "id : name".
 */
package com.raldario.topiliV02.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GamesAndCards implements Parcelable {

  @Expose
  @SerializedName("name")
  private final String name;

  public final String getName() {
    return this.name;
  }

  @Expose
  @SerializedName("description")
  private final String description;
  
  public final String getCreatedDate() {
    return this.createdDate;
  }
  
  @Expose
  @SerializedName("createdDate")
  private final String createdDate;

  public final String getDescription() {
    return this.description;
  }

  public final int getIdGamesAndCards() {
    return this.idGamesAndCards;
  }
  
  @Expose
  @SerializedName("idGamesAndCards")
  private final int idGamesAndCards;

  public final String getLogo() {
    return this.logo;
  }
 
  @Expose
  @SerializedName("logo")
  private final String logo;
  
  /**
   * Android looks up this static field by name to rebuild instances from a parcel.
   */
  public static final Parcelable.Creator<GamesAndCards> CREATOR = new GamesAndCardsCreator();

  public GamesAndCards() {
    // Mask 31 is binary 11111 and covers all five arguments, so the id becomes 0 and every string
    // becomes null.
    this(0, null, null, null, null, 31, null);
  }

  public GamesAndCards(int idGamesAndCards, String name, String description, String createdDate, String logo) {

    this.idGamesAndCards = idGamesAndCards;
    this.name = name;
    this.description = description;
    this.createdDate = createdDate;
    this.logo = logo;
  }

  // Each set bit of mask replaces the matching argument with its default (0 or null).
  public GamesAndCards(int idGamesAndCards, String name, String description, String createdDate, String logo, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? 0 : idGamesAndCards, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : createdDate,
        (mask & 0x10) == 0 ? logo : null);
  }

  @Override
  public int describeContents() {
    // Returning 0 means the parcel holds no file descriptors.
    return 0;
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(this.idGamesAndCards);
    stringBuilder.append(" : ");
    String str = this.name;
    // StringBuilder.append writes a null name as the text "null", so id 4 with no name prints "4 :
    // null".
    stringBuilder.append(str);
    return stringBuilder.toString();
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The order of these writes is the parcel format: id, name, description, createdDate, logo;
    // createFromParcel must read the same sequence.
    parcel.writeInt(this.idGamesAndCards);
    parcel.writeString(this.name);
    parcel.writeString(this.description);
    parcel.writeString(this.createdDate);
    parcel.writeString(this.logo);
  }

  @Override
  public boolean equals(Object other) {
    // Returns false for null or any other type; there is no identity shortcut, but comparing an
    // object with itself still succeeds field by field.
    if (!(other instanceof GamesAndCards))
      return false; 
    return (((GamesAndCards)other).idGamesAndCards == this.idGamesAndCards && Intrinsics.areEqual(((GamesAndCards)other).name, this.name) && Intrinsics.areEqual(((GamesAndCards)other).logo, this.logo) && Intrinsics.areEqual(((GamesAndCards)other).description, this.description) && Intrinsics.areEqual(((GamesAndCards)other).createdDate, this.createdDate));
  }
  
  @Override
  public int hashCode() {
    // Each step multiplies the running total by 31 before adding the next field's hash, with null
    // counted as 0, and it covers the same five fields that equals compares.
    int i = this.idGamesAndCards * 31;
    String str = this.name;
    int i1 = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.description;
    int i2 = (i1 + (str != null ? str.hashCode() : 0)) * 31;
    str = this.createdDate;
    int i3 = (i2 + (str != null ? str.hashCode() : 0)) * 31;
    str = this.logo;
    return i3 + (str != null ? str.hashCode() : 0);
  }
  
  public static final class GamesAndCardsCreator implements Parcelable.Creator<GamesAndCards> {
    @Override
    public final GamesAndCards[] newArray(int size) {
      return new GamesAndCards[size];
    }
    
    @Override
    public final GamesAndCards createFromParcel(Parcel in) {
      // The four readString calls map by position to name, description, createdDate and logo, so
      // reordering the writes without reordering these reads would put values in the wrong fields.
      return new GamesAndCards(in.readInt(), in
          .readString(), in
          .readString(), in
          .readString(), in
          .readString());
    }
  }
}
