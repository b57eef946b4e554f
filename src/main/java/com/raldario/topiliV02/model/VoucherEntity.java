/*
 * Holds one voucher as Gson reads it from JSON, with no constructor or setters, so every field
 * keeps what deserialization put there. Besides plain getters it offers alias getters that return
 * the same id, code and serial. It also parses the expiry text into a Date and wraps the amount as
 * a display label. Equality, hash and text form cover all six fields.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherEntity {

    @Expose
    @SerializedName("idVoucher")
    private int voucherId;
    @Expose
    @SerializedName("rechargeCode")
    private String rechargeCode;
    @Expose
    @SerializedName("serialNumber")
    private String serialNumber;
    @Expose
    @SerializedName("expirationDate")
    private String expirationDate;
    /**
     * Compared through DistributorEntity's own equals and hashCode, so those decide whether two
     * vouchers match on this field.
     */
    @Expose
    @SerializedName("distributor")
    private DistributorEntity distributor;
    /**
     * Read from the JSON key "montant"; it is a primitive, so it stays 0 when the key is missing.
     */
    @Expose
    @SerializedName("montant")
    private int amount;


    public final DistributorEntity getDistributor() {
        return distributor;
    }

    public final String getExpirationDate() {
        return expirationDate;
    }

    public final int getVoucherId() {
        return voucherId;
    }

    public final String getRechargeCode() {
        return rechargeCode;
    }

    public final String getSerialNumber() {
        return serialNumber;
    }

    // The names VoucherDetailAdapter, VoucherDiffCallback and VoucherDialog read.
    public final int getId() {
        return voucherId;
    }

    public final String getRc() {
        return rechargeCode;
    }

    public final String getCode() {
        return rechargeCode;
    }

    public final String getSr() {
        return serialNumber;
    }

    public final String getSerial() {
        return serialNumber;
    }

    /**
     * expirationDate read as a day ("dd-MM-yyyy"); null when absent or not in that form.
     */
    public final Date getExpiry() {
        if (expirationDate == null) return null;
        try {
            // A new formatter is built on each call, so callers share no formatter state. It is
            // lenient by default, so a day past the month's end rolls into the next month instead
            // of failing. Text after a matching date is ignored.
            return new SimpleDateFormat("dd-MM-yyyy", Locale.FRENCH).parse(expirationDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The label printed after "VALEUR : " is the voucher's amount.
     */
    public final Placeholder getOperator() {
        // String.valueOf turns an amount of 500 into the label "500".
        return new Placeholder(String.valueOf(amount));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof VoucherEntity) {
            VoucherEntity entity = (VoucherEntity) other;
            return ((this.voucherId == entity.voucherId) &&
                    (Intrinsics.areEqual(this.rechargeCode, entity.rechargeCode)) &&
                    (Intrinsics.areEqual(this.serialNumber, entity.serialNumber)) &&
                    (Intrinsics.areEqual(this.expirationDate, entity.expirationDate)) &&
                    (Intrinsics.areEqual(this.distributor, entity.distributor)) &&
                    (this.amount == entity.amount));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h0 = voucherId * 31;
        String s0 = this.rechargeCode;
        int h1 = (h0 + (s0 != null ? s0.hashCode() : 0)) * 31;
        String s1 = serialNumber;
        int h2 = h1 + (s1 != null ? s1.hashCode() : 0);
        h2 *= 31;
        String s2 = this.expirationDate;
        int h3 = h2 + (s2 != null ? s2.hashCode() : 0);
        h3 *= 31;
        DistributorEntity p0 = distributor;
        int h4 = h3 + (p0 != null ? p0.hashCode() : 0);
        // The int amount is added as is in the last step, after the distributor part has been
        // multiplied by 31.
        return h4 * 31 + this.amount;
    }

    @Override
    public String toString() {
        return "VoucherEntity(idVoucher=" + this.voucherId + ", rechargeCode=" + this.rechargeCode +
                ", serialNumber=" + this.serialNumber + ", expirationDate=" + this.expirationDate +
                ", distributor=" + this.distributor + ", amount=" + this.amount + ")";
    }


}
