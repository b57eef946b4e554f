/*
 * Maps a top-up reply from JSON into an immutable value, except for topUpSabbaqli, which is
 * attached after construction. Gson reads the five @Expose fields from the keys msg, id, vendor,
 * soldeEnInstant and motif. equals, hashCode and toString all cover the same six fields, so two
 * replies are equal only when every field matches, topUpSabbaqli included.
 */
package com.raldario.topiliV02.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raldario.topiliV02.model.VendorEntity;

import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpAmount;

import java.util.Objects;

public final class TopUpResponse {
    @Expose
    @SerializedName("msg")
    private final String message;
    @Expose
    @SerializedName("id")
    private final Integer id;
    @Expose
    @SerializedName("vendor")
    private final VendorEntity vendor;
    @Expose
    @SerializedName("soldeEnInstant")
    private final Double onHoldAmount;
    @Expose
    @SerializedName("motif")
    private final String motif;
    private TopUpAmount topUpSabbaqli;

    /**
     * Leaves every field null, which gives a reflection-based deserializer such as Gson an
     * instance to fill.
     */
    public TopUpResponse() {
        this(null, null, null, null, null, null);
    }

    public TopUpResponse(String message, Integer id, VendorEntity vendor, Double onHoldAmount, String motif,
            TopUpAmount topUpSabbaqli) {
        this.message = message;
        this.id = id;
        this.vendor = vendor;
        this.onHoldAmount = onHoldAmount;
        this.motif = motif;
        this.topUpSabbaqli = topUpSabbaqli;
    }

    public final String getMessage() {
        return message;
    }

    public final Double getOnHoldAmount() {
        return onHoldAmount;
    }

    public final TopUpAmount getTopUpSabbaqli() {
        return topUpSabbaqli;
    }

    public final VendorEntity getVendor() {
        return vendor;
    }

    public final void setTopUpSabbaqli(TopUpAmount topUpSabbaqli) {
        this.topUpSabbaqli = topUpSabbaqli;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopUpResponse)) {
            return false;
        }
        TopUpResponse other = (TopUpResponse) o;
        return Objects.equals(message, other.message) && Objects.equals(id, other.id)
                && Objects.equals(vendor, other.vendor) && Objects.equals(onHoldAmount, other.onHoldAmount)
                && Objects.equals(motif, other.motif) && Objects.equals(topUpSabbaqli, other.topUpSabbaqli);
    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31, and a null field adds 0; with only id set to 1
        // the steps give 1, 31, 961, 29791 and finally 923521.
        int result = message != null ? message.hashCode() : 0;
        result = result * 31 + (id != null ? id.hashCode() : 0);
        result = result * 31 + (vendor != null ? vendor.hashCode() : 0);
        result = result * 31 + (onHoldAmount != null ? onHoldAmount.hashCode() : 0);
        result = result * 31 + (motif != null ? motif.hashCode() : 0);
        result = result * 31 + (topUpSabbaqli != null ? topUpSabbaqli.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TopUpResponse(message=" + message + ", id=" + id + ", vendor=" + vendor + ", onHoldAmount="
                + onHoldAmount + ", motif=" + motif + ", topUpSabbaqli=" + topUpSabbaqli + ")";
    }
}
