/*
 * Holds the six string fields of a transfer as an immutable Gson-mapped value: two ids, the
 * amount, the product id, a motif and a commission. Every constructor ends in the six-argument
 * one, and equals, hashCode and toString cover the six fields in declaration order, treating nulls
 * as equal.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransferEntity {

    @Expose
    @SerializedName("idChild")
    private final String idChild;
    /**
     * The amount is kept as text, so equality and hashing compare the exact string and not its
     * numeric value.
     */
    @Expose
    @SerializedName("amount")
    private final String amount;
    @Expose
    @SerializedName("idProduct")
    private final String idProduct;
    @Expose
    @SerializedName("idParent")
    private final String idParent;
    @Expose
    @SerializedName("motif")
    private final String motif;
    @Expose
    @SerializedName("commission")
    private final String commission;

    public TransferEntity() {
        // 63 is binary 111111, one bit for each parameter, so every field starts null.
        this(null, null, null, null, null, null, 63, null);
    }

    public TransferEntity(String idChild, String amount, String idProduct, String idParent, String motif, String commission) {
        this.idChild = idChild;
        this.amount = amount;
        this.idProduct = idProduct;
        this.idParent = idParent;
        this.motif = motif;
        this.commission = commission;
    }

    // Each set bit in i replaces the matching argument with null.
    public TransferEntity(String idChild, String amount, String idProduct, String idParent, String motif, String commission, int i, DefaultConstructorMarker marker) {
        // Bit values map to parameters in order: 1 idChild, 2 amount, 4 idProduct, 8 idParent, 16
        // motif, 32 commission. For example, i = 48 nulls motif and commission.
        this((i & 1) != 0 ? null : idChild, (i & 2) != 0 ? null : amount, (i & 4) != 0 ? null : idProduct, (i & 8) != 0 ? null : idParent, (i & 16) != 0 ? null : motif, (i & 32) != 0 ? null : commission);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TransferEntity) {
                TransferEntity transferEntity = (TransferEntity) obj;
                if (Intrinsics.areEqual((Object) this.idChild, (Object) transferEntity.idChild) && Intrinsics.areEqual((Object) this.amount, (Object) transferEntity.amount) && Intrinsics.areEqual((Object) this.idProduct, (Object) transferEntity.idProduct) && Intrinsics.areEqual((Object) this.idParent, (Object) transferEntity.idParent) && Intrinsics.areEqual((Object) this.motif, (Object) transferEntity.motif) && Intrinsics.areEqual((Object) this.commission, (Object) transferEntity.commission)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * One local variable is reused for each field, folded as h = (h + hash) * 31 with null as 0.
     * If everything is null the result is 0. If only commission is "x", the result is its hash,
     * 120, because the last field is added after the final multiply.
     */
    public int hashCode() {
        String idChild = this.idChild;
        int i = 0;
        int hashCode = (idChild != null ? idChild.hashCode() : 0) * 31;
        String value = this.amount;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.idProduct;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.idParent;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.motif;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.commission;
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "TransferEntity(idChild=" + this.idChild + ", amount=" + this.amount + ", idProduct=" + this.idProduct + ", idParent=" + this.idParent + ", motif=" + this.motif + ", commission=" + this.commission + ")";
    }
}
