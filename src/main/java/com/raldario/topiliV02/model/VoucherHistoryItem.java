/*
 * Holds one history entry as Gson reads it: transaction and operation ids, operator, logo name,
 * product, amount and date. Fields are set only by deserialization. Getters cover the ids,
 * product, amount and date, while operator and logo name are reached only through equals, hashCode
 * and toString. The date stays as received text and is not parsed here.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * An entry of the voucher history
 */
public final class VoucherHistoryItem {

    /**
     * Boxed, so an entry without this key keeps null, which equals treats as matching another null
     * and hashCode counts as 0.
     */
    @Expose
    @SerializedName("idTransaction")
    private Long transactionId;
    /**
     * Gson matches this key character for character against the JSON, so its spelling must stay
     * exactly as written.
     */
    @Expose
    @SerializedName("idOperartion")
    private String operationId;
    @Expose
    @SerializedName("operator")
    private String operator;
    @Expose
    @SerializedName("logoName")
    private String logoName;
    @Expose
    @SerializedName("product")
    private Product product;

    public final Double getAmountTransaction() {
        return amountTransaction;
    }

    public final String getDateTransaction() {
        return dateTransaction;
    }

    /**
     * Boxed like the ids, so a missing amount reads as null rather than 0.0, and callers of
     * getAmountTransaction have to handle that.
     */
    @Expose
    @SerializedName("amountTransaction")
    private Double amountTransaction;
    @Expose
    @SerializedName("dateTransaction")
    private String dateTransaction;


    public final String getOperationId() {
        return operationId;
    }

    public final Long getTransactionId() {
        return transactionId;
    }

    public final Product getProduct() {
        return product;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof VoucherHistoryItem) {
            VoucherHistoryItem entity = (VoucherHistoryItem) other;
            return ((Intrinsics.areEqual(this.transactionId, entity.transactionId)) &&
                    (Intrinsics.areEqual(this.operationId, entity.operationId)) &&
                    (Intrinsics.areEqual(this.operator, entity.operator)) &&
                    (Intrinsics.areEqual(this.logoName, entity.logoName)) &&
                    (Intrinsics.areEqual(this.product, entity.product)) &&
                    (Intrinsics.areEqual(this.amountTransaction, entity.amountTransaction)) &&
                    (Intrinsics.areEqual(this.dateTransaction, entity.dateTransaction)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from the transaction id and folds in the other six fields in equals' order,
        // multiplying by 31 between them and counting null as 0; with all fields null the result
        // is 0.
        Long l0 = this.transactionId;
        int h0 = (l0 != null ? l0.hashCode() : 0) * 31;
        String s0 = this.operationId;
        int h1 = (h0 + (s0 != null ? s0.hashCode() : 0)) * 31;
        String s1 = this.operator;
        int h1b = (h1 + (s1 != null ? s1.hashCode() : 0)) * 31;
        String s1b = this.logoName;
        int h2 = (h1b + (s1b != null ? s1b.hashCode() : 0)) * 31;
        Product p0 = this.product;
        int h3 = (h2 + (p0 != null ? p0.hashCode() : 0)) * 31;
        Double d0 = this.amountTransaction;
        int h4 = (h3 + (d0 != null ? d0.hashCode() : 0)) * 31;
        String s2 = this.dateTransaction;
        return h4 + (s2 != null ? s2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VoucherHistoryItem(idTransaction=" + this.transactionId + ", idOperation=" + this.operationId +
                ", operator=" + this.operator + ", logoName=" + this.logoName + ", product=" + this.product +
                ", amountTransaction=" + this.amountTransaction + ", dateTransaction=" + this.dateTransaction + ")";
    }


}
