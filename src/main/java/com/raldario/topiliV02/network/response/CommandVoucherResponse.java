/*
 * Gson-filled holder for the voucher order answer; the getters hand back the fields as stored.
 */
package com.raldario.topiliV02.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raldario.topiliV02.model.VendorEntity;
import com.raldario.topiliV02.model.VoucherEntity;

import java.util.List;

/**
 * Voucher purchase answer: the vouchers issued, their product, the vendor's new balances and a
 * message.
 */
public final class CommandVoucherResponse {
    @Expose
    @SerializedName("vendor")
    private VendorEntity vendor;
    /**
     * Null when the JSON has no vouchers key, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("vouchers")
    private List<VoucherEntity> vouchers;
    @Expose
    @SerializedName("productName")
    private String productName;
    /**
     * Read from the msg key; the Java name differs from the key.
     */
    @Expose
    @SerializedName("msg")
    private String message;

    public final VendorEntity getVendor() {
        return vendor;
    }

    /**
     * Returns the list object Gson built, not a copy.
     */
    public final List<VoucherEntity> getVouchers() {
        return vouchers;
    }

    public final String getProductName() {
        return productName;
    }

    public final String getMessage() {
        return message;
    }
}
