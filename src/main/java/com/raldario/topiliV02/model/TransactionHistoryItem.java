/*
 * Represents one transaction row read from JSON. It declares no constructor and no setters, so
 * values reach the private fields only by reflection, as Gson does with the @SerializedName names.
 * Getters expose each field, and equals, hashCode and toString cover all seven fields.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionHistoryItem {

    /**
     * idTransaction and amount are primitives, so a key missing from the JSON leaves 0 rather than
     * null. afterTransactionAmount is boxed and stays null instead.
     */
    @Expose
    @SerializedName("idTransaction")
    private long idTransaction;
    @Expose
    @SerializedName("nameVendor")
    private String nameVendor;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("product")
    private String product;
    @Expose
    @SerializedName("amount")
    private double amount;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("afterTransactionAmount")
    private Double afterTransactionAmount;

    public final Double getAfterTransactionAmount() {
        return this.afterTransactionAmount;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final String getDate() {
        return this.date;
    }

    public final long getIdTransaction() {
        return this.idTransaction;
    }

    public final String getProduct() {
        return this.product;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TransactionHistoryItem) {
                TransactionHistoryItem transactionHistoryItem = (TransactionHistoryItem) obj;
                // amount uses Double.compare == 0, which, like the Double.equals used for
                // afterTransactionAmount, treats NaN as equal to NaN and 0.0 as different from
                // -0.0.
                if (this.idTransaction == transactionHistoryItem.idTransaction && Intrinsics.areEqual((Object) this.nameVendor, (Object) transactionHistoryItem.nameVendor) && Intrinsics.areEqual((Object) this.type, (Object) transactionHistoryItem.type) && Intrinsics.areEqual((Object) this.product, (Object) transactionHistoryItem.product) && Double.compare(this.amount, transactionHistoryItem.amount) == 0 && Intrinsics.areEqual((Object) this.date, (Object) transactionHistoryItem.date) && Intrinsics.areEqual((Object) this.afterTransactionAmount, (Object) transactionHistoryItem.afterTransactionAmount)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getType() {
        return this.type;
    }

    public final String getNameVendor() {
        return this.nameVendor;
    }

    public int hashCode() {
        // Starts from Long.hashCode of the id, which is (int)(v ^ (v >>> 32)). For example, id 5
        // gives 5, and after the multiply 155.
        int withId = Long.valueOf(this.idTransaction).hashCode() * 31;
        String nameVendor = this.nameVendor;
        int i = 0;
        int withNameVendor = (withId + (nameVendor != null ? nameVendor.hashCode() : 0)) * 31;
        String type = this.type;
        int withType = (withNameVendor + (type != null ? type.hashCode() : 0)) * 31;
        String product = this.product;
        int withProduct = (withType + (product != null ? product.hashCode() : 0)) * 31;
        // amount always adds a term because it is primitive. Its hash comes from the double's
        // bits, so 0.0 adds 0 but -0.0 does not.
        int withAmount = (withProduct + Double.valueOf(this.amount).hashCode()) * 31;
        String date = this.date;
        int withDate = (withAmount + (date != null ? date.hashCode() : 0)) * 31;
        Double afterTransactionAmount = this.afterTransactionAmount;
        if (afterTransactionAmount != null) {
            i = afterTransactionAmount.hashCode();
        }
        return withDate + i;
    }

    public String toString() {
        // Labels the id and vendor fields as id and vendorName rather than by their field names.
        return "TransactionHistoryItem(id=" + this.idTransaction + ", vendorName=" + this.nameVendor + ", type=" + this.type + ", product=" + this.product + ", amount=" + this.amount + ", date=" + this.date + ", afterTransactionAmount=" + this.afterTransactionAmount + ")";
    }
}
