/*
 * Carries the fields of a top-up as a Gson-mapped value: five strings, with the amounts held as
 * text, and a nullable Double balance. Every constructor ends in the six-argument one. equals,
 * hashCode and toString cover the six fields in the same order. The fields are not final, but
 * getIdProduct is the only accessor.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopUpEntity {

    @Expose
    @SerializedName("idOperation")
    private String idOperation;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * amount and extraAmount are strings, so equality compares text: "100" and "100.0" are not
     * equal.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("idProduct")
    private String idProduct;
    @Expose
    @SerializedName("extraAmount")
    private String extraAmount;
    @Expose
    @SerializedName("soldeEnInstant")
    private Double soldeEnInstant;

    public TopUpEntity() {
        // 63 is binary 111111, one bit for each of the six parameters, so every field starts null.
        this(null, null, null, null, null, null, 63, null);
    }

    public TopUpEntity(String idOperation, String phoneNumber, String amount, String idProduct, String extraAmount, Double soldeEnInstant) {
        this.idOperation = idOperation;
        this.phoneNumber = phoneNumber;
        this.amount = amount;
        this.idProduct = idProduct;
        this.extraAmount = extraAmount;
        this.soldeEnInstant = soldeEnInstant;
    }

    // Each set bit in i replaces the matching argument with null.
    public TopUpEntity(String idOperation, String phoneNumber, String amount, String idProduct, String extraAmount, Double soldeEnInstant, int i, DefaultConstructorMarker marker) {
        // Bit values map to parameters in order: 1 idOperation, 2 phoneNumber, 4 amount, 8
        // idProduct, 16 extraAmount, 32 soldeEnInstant. For example, i = 40 (8 + 32) nulls
        // idProduct and soldeEnInstant.
        this((i & 1) != 0 ? null : idOperation, (i & 2) != 0 ? null : phoneNumber, (i & 4) != 0 ? null : amount, (i & 8) != 0 ? null : idProduct, (i & 16) != 0 ? null : extraAmount, (i & 32) != 0 ? null : soldeEnInstant);
    }

    public final String getIdProduct() {
        return this.idProduct;
    }

    /**
     * Each field is compared with Intrinsics.areEqual, so nulls match each other. soldeEnInstant
     * goes through Double.equals, where NaN equals NaN.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TopUpEntity) {
                TopUpEntity topUpEntity = (TopUpEntity) obj;
                if (Intrinsics.areEqual((Object) this.idOperation, (Object) topUpEntity.idOperation) && Intrinsics.areEqual((Object) this.phoneNumber, (Object) topUpEntity.phoneNumber) && Intrinsics.areEqual((Object) this.amount, (Object) topUpEntity.amount) && Intrinsics.areEqual((Object) this.idProduct, (Object) topUpEntity.idProduct) && Intrinsics.areEqual((Object) this.extraAmount, (Object) topUpEntity.extraAmount) && Intrinsics.areEqual((Object) this.soldeEnInstant, (Object) topUpEntity.soldeEnInstant)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Same fold as equals order: h = (h + fieldHash) * 31, with null as 0. The int multiply wraps.
     * For example, idOperation "a" (hash 97) with every other field null gives 97·31 = 3007, then
     * 93217, 2889727 and 89581537. Multiplying again gives 2777027647, which wraps to -1517939649,
     * and that is the final result.
     */
    public int hashCode() {
        String idOperation = this.idOperation;
        int i = 0;
        int withIdOperation = (idOperation != null ? idOperation.hashCode() : 0) * 31;
        String phoneNumber = this.phoneNumber;
        int withPhoneNumber = (withIdOperation + (phoneNumber != null ? phoneNumber.hashCode() : 0)) * 31;
        String amount = this.amount;
        int withAmount = (withPhoneNumber + (amount != null ? amount.hashCode() : 0)) * 31;
        String idProduct = this.idProduct;
        int withIdProduct = (withAmount + (idProduct != null ? idProduct.hashCode() : 0)) * 31;
        String extraAmount = this.extraAmount;
        int withExtraAmount = (withIdProduct + (extraAmount != null ? extraAmount.hashCode() : 0)) * 31;
        Double soldeEnInstant = this.soldeEnInstant;
        if (soldeEnInstant != null) {
            i = soldeEnInstant.hashCode();
        }
        return withExtraAmount + i;
    }

    public String toString() {
        return "TopUpEntity(idOperation=" + this.idOperation + ", phoneNumber=" + this.phoneNumber + ", amount=" + this.amount + ", idProduct=" + this.idProduct + ", extraAmount=" + this.extraAmount + ", soldEnInstant=" + this.soldeEnInstant + ")";
    }
}
