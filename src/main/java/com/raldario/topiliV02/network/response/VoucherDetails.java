/*
 * Describes a voucher set as parsed from JSON: the list of vouchers, the operator and the product
 * name. The fields are non-final but have no constructor or setters, so here they are filled only
 * by reflective deserialization and otherwise stay null. The getters return the stored references,
 * so the list handed out by getVouchers is the same object that equals and hashCode read.
 */
package com.raldario.topiliV02.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raldario.topiliV02.model.VoucherEntity;
import com.raldario.topiliV02.util.topUp.Operator;

import java.util.List;
import java.util.Objects;

public final class VoucherDetails {
    @Expose
    @SerializedName("vouchers")
    private List<VoucherEntity> vouchers;
    @Expose
    @SerializedName("operator")
    private Operator operator;
    @Expose
    @SerializedName("productName")
    private String productName;

    public final Operator getOperator() {
        return operator;
    }

    public final String getProductName() {
        return productName;
    }

    public final List<VoucherEntity> getVouchers() {
        return vouchers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VoucherDetails)) {
            return false;
        }
        VoucherDetails other = (VoucherDetails) o;
        return Objects.equals(vouchers, other.vouchers) && Objects.equals(operator, other.operator)
                && Objects.equals(productName, other.productName);
    }

    @Override
    public int hashCode() {
        // Null fields add 0, so an instance with all fields null hashes to 0.
        int result = vouchers != null ? vouchers.hashCode() : 0;
        result = result * 31 + (operator != null ? operator.hashCode() : 0);
        result = result * 31 + (productName != null ? productName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VoucherDetails(vouchers=" + vouchers + ", operator=" + operator + ", productName=" + productName
                + ")";
    }
}
