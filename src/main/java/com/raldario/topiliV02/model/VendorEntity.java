/*
 * Carries one vendor's account figures as read from JSON, plus an entityId set only by the
 * constructor. Gson fills the @Expose fields by their serialized names. Afterwards only the global
 * account and on-hold amount can change, through their setters, while the other fields stay as
 * built. Equality, hash and text form cover all six fields.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VendorEntity {

    private final int entityId;

    public VendorEntity(int entityId, Double commissionAccount, double globalAccount,
                        Integer vendorId, String vendorName, Double onHoldAmount) {
        this.entityId = entityId;
        this.commissionAccount = commissionAccount;
        this.globalAccount = globalAccount;
        this.vendorId = vendorId;
        this.vendorName = vendorName;
        this.onHoldAmount = onHoldAmount;
    }

    public final int getEntityId() {
        return entityId;
    }

    @Expose
    @SerializedName("commissionAccount")
    private Double commissionAccount;
    /**
     * A primitive double, so a missing JSON value leaves it 0.0 rather than null, unlike the boxed
     * amounts around it.
     */
    @Expose
    @SerializedName("globalAccount")
    private double globalAccount;
    @Expose
    @SerializedName("idVendor")
    private final Integer vendorId;
    @Expose
    @SerializedName("nameVendor")
    private final String vendorName;
    @Expose
    @SerializedName("soldeEnInstant")
    private Double onHoldAmount;


    public final Double getCommissionAccount() {
        return commissionAccount;
    }

    public final double getGlobalAccount() {
        return globalAccount;
    }

    public final Integer getVendorId() {
        return vendorId;
    }

    public final String getVendorName() {
        return vendorName;
    }

    public final Double getOnHoldAmount() {
        return onHoldAmount;
    }

    public final void setGlobalAccount(double globalAccount) {
        this.globalAccount = globalAccount;
    }

    public final void setOnHoldAmount(Double onHoldAmount) {
        this.onHoldAmount = onHoldAmount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof VendorEntity) {
            VendorEntity entity = (VendorEntity) other;
            // globalAccount goes through Double.compare, so NaN equals NaN and 0.0 differs from
            // -0.0. These are the same rules the boxed fields get from Double.equals, and
            // Double.hashCode follows them too.
            return ((this.entityId == entity.entityId) &&
                    (Intrinsics.areEqual(this.commissionAccount, entity.commissionAccount)) &&
                    (Double.compare(this.globalAccount, entity.globalAccount) == 0) &&
                    (Intrinsics.areEqual(this.vendorId, entity.vendorId)) &&
                    (Intrinsics.areEqual(this.vendorName, entity.vendorName)) &&
                    (Intrinsics.areEqual(this.onHoldAmount, entity.onHoldAmount)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h0 = entityId * 31;
        Double d0 = this.commissionAccount;
        // Each step multiplies the running hash by 31 before adding the next field, in the same
        // order equals checks them, with null fields adding 0.
        int h1 = (31 * (h0 + (d0 != null ? d0.hashCode() : 0)) + Double.hashCode(this.globalAccount)) * 31;
        Integer i0 = this.vendorId;
        int h2 = ((h1 + (i0 != null ? i0.hashCode() : 0)) * 31);
        String s0 = this.vendorName;
        int h3 = ((h2 + (s0 != null ? s0.hashCode() : 0)) * 31);
        Double d1 = this.onHoldAmount;
        return (h3 + (d1 != null ? d1.hashCode() : 0));
    }

    @Override
    public String toString() {
        return "VendorEntity(id=" + entityId + ", commissionAccount=" + commissionAccount + ", globalAccount=" + globalAccount +
                ", idVendor=" + vendorId + ", nameVendor=" + vendorName + ", onHoldAmount=" + onHoldAmount + ")";
    }


}
