/*
 * Holds the registration fields of a new account as an immutable value that Gson maps to the JSON
 * names given in each @SerializedName. Every field is a nullable boxed type, and all three
 * constructors end in the eleven-argument one, so a partly filled instance keeps nulls rather than
 * zeros or empty strings. equals, hashCode and toString each walk all eleven fields in declaration
 * order, so two instances with the same values compare equal and hash alike.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterEntity {

    @Expose
    @SerializedName("fullName")
    private final String fullName;
    @Expose
    @SerializedName("phoneNumber")
    private final String phoneNumber;
    @Expose
    @SerializedName("address")
    private final String address;
    @Expose
    @SerializedName("commune")
    private final String commune;
    /**
     * Boxed Integer, so an id left out stays null instead of becoming 0, and equality treats null
     * and 0 as different.
     */
    @Expose
    @SerializedName("idWilaya")
    private final Integer idWilaya;
    /**
     * latitude and longitude are compared with Double.equals, so NaN equals NaN while 0.0 and -0.0
     * count as different values.
     */
    @Expose
    @SerializedName("latitude")
    private final Double latitude;
    @Expose
    @SerializedName("longitude")
    private final Double longitude;
    @Expose
    @SerializedName("storeImage")
    private final String storeImage;
    @Expose
    @SerializedName("password")
    private final String password;
    @Expose
    @SerializedName("username")
    private final String username;
    @Expose
    @SerializedName("idClientCategory")
    private final Integer idClientCategory;

    /**
     * 2047 is binary 11111111111, eleven set bits, one for each parameter, so the masking
     * constructor replaces every argument with null and the result has all fields null.
     */
    public RegisterEntity() {
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public RegisterEntity(String fullName, String phoneNumber, String address, String commune, Integer idWilaya, Double latitude, Double longitude, String storeImage, String password, String username, Integer idClientCategory) {
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.commune = commune;
        this.idWilaya = idWilaya;
        this.latitude = latitude;
        this.longitude = longitude;
        this.storeImage = storeImage;
        this.password = password;
        this.username = username;
        this.idClientCategory = idClientCategory;
    }

    // Each set bit in i replaces the matching argument with null.
    public RegisterEntity(String fullName, String phoneNumber, String address, String commune, Integer idWilaya, Double latitude, Double longitude, String storeImage, String password, String username, Integer idClientCategory, int i, DefaultConstructorMarker marker) {
        // Bit values map to parameters in order: 1 fullName, 2 phoneNumber, 4 address, 8 commune,
        // 16 idWilaya, 32 latitude, 64 longitude, 128 storeImage, 256 password, 512 username, 1024
        // idClientCategory. For example, i = 6 nulls phoneNumber and address and keeps the rest.
        // The marker argument is never read; it only gives this constructor a distinct signature.
        this((i & 1) != 0 ? null : fullName, (i & 2) != 0 ? null : phoneNumber, (i & 4) != 0 ? null : address, (i & 8) != 0 ? null : commune, (i & 16) != 0 ? null : idWilaya, (i & 32) != 0 ? null : latitude, (i & 64) != 0 ? null : longitude, (i & 128) != 0 ? null : storeImage, (i & 256) != 0 ? null : password, (i & 512) != 0 ? null : username, (i & 1024) != 0 ? null : idClientCategory);
    }

    /**
     * Identity returns true at once; otherwise obj must be a RegisterEntity and every field must
     * match through Intrinsics.areEqual, which counts two nulls as equal and otherwise calls
     * equals on this side's value.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RegisterEntity) {
                RegisterEntity registerEntity = (RegisterEntity) obj;
                if (Intrinsics.areEqual((Object) this.fullName, (Object) registerEntity.fullName) && Intrinsics.areEqual((Object) this.phoneNumber, (Object) registerEntity.phoneNumber) && Intrinsics.areEqual((Object) this.address, (Object) registerEntity.address) && Intrinsics.areEqual((Object) this.commune, (Object) registerEntity.commune) && Intrinsics.areEqual((Object) this.idWilaya, (Object) registerEntity.idWilaya) && Intrinsics.areEqual((Object) this.latitude, (Object) registerEntity.latitude) && Intrinsics.areEqual((Object) this.longitude, (Object) registerEntity.longitude) && Intrinsics.areEqual((Object) this.storeImage, (Object) registerEntity.storeImage) && Intrinsics.areEqual((Object) this.password, (Object) registerEntity.password) && Intrinsics.areEqual((Object) this.username, (Object) registerEntity.username) && Intrinsics.areEqual((Object) this.idClientCategory, (Object) registerEntity.idClientCategory)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order as h = (h + fieldHash) * 31, with a null field
     * counting as 0 and the last field added without a final multiply, matching the fields equals
     * compares. For example, if every field is null except idClientCategory = 5, the result is 5.
     * Sums that pass the int range wrap silently.
     */
    public int hashCode() {
        String fullName = this.fullName;
        int i = 0;
        int withFullName = (fullName != null ? fullName.hashCode() : 0) * 31;
        String phoneNumber = this.phoneNumber;
        int withPhoneNumber = (withFullName + (phoneNumber != null ? phoneNumber.hashCode() : 0)) * 31;
        String address = this.address;
        int withAddress = (withPhoneNumber + (address != null ? address.hashCode() : 0)) * 31;
        String commune = this.commune;
        int withCommune = (withAddress + (commune != null ? commune.hashCode() : 0)) * 31;
        Integer idWilaya = this.idWilaya;
        int withIdWilaya = (withCommune + (idWilaya != null ? idWilaya.hashCode() : 0)) * 31;
        Double latitude = this.latitude;
        int withLatitude = (withIdWilaya + (latitude != null ? latitude.hashCode() : 0)) * 31;
        Double longitude = this.longitude;
        int withLongitude = (withLatitude + (longitude != null ? longitude.hashCode() : 0)) * 31;
        String storeImage = this.storeImage;
        int withStoreImage = (withLongitude + (storeImage != null ? storeImage.hashCode() : 0)) * 31;
        String password = this.password;
        int withPassword = (withStoreImage + (password != null ? password.hashCode() : 0)) * 31;
        String username = this.username;
        int withUsername = (withPassword + (username != null ? username.hashCode() : 0)) * 31;
        Integer idClientCategory = this.idClientCategory;
        if (idClientCategory != null) {
            i = idClientCategory.hashCode();
        }
        return withUsername + i;
    }

    /**
     * Prints every field by name in declaration order, with null fields shown as the text null.
     */
    public String toString() {
        return "RegisterEntity(fullName=" + this.fullName + ", phoneNumber=" + this.phoneNumber + ", address=" + this.address + ", commune=" + this.commune + ", idWilaya=" + this.idWilaya + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", storeImage=" + this.storeImage + ", password=" + this.password + ", username=" + this.username + ", idClientCategory=" + this.idClientCategory + ")";
    }
}
