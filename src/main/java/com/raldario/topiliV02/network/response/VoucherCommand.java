/*
 * Carries a voucher purchase order as three strings (operation id, quantity and product id) and is
 * the argument GameRepository.purchaseVoucher takes. It has no getters; its fields are read by
 * Gson under the keys idOperation, quantity and idProduct, and by equals, hashCode and toString.
 */
package com.raldario.topiliV02.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class VoucherCommand {
    @Expose
    @SerializedName("idOperation")
    private final String idOperation;
    @Expose
    @SerializedName("quantity")
    private final String quantity;
    @Expose
    @SerializedName("idProduct")
    private final String idProduct;

    public VoucherCommand() {
        this(null, null, null);
    }

    /**
     * Quantity is kept as text, so nothing here checks that it is a number or that it is positive.
     */
    public VoucherCommand(String idOperation, String quantity, String idProduct) {
        this.idOperation = idOperation;
        this.quantity = quantity;
        this.idProduct = idProduct;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VoucherCommand)) {
            return false;
        }
        VoucherCommand other = (VoucherCommand) o;
        return Objects.equals(idOperation, other.idOperation) && Objects.equals(quantity, other.quantity)
                && Objects.equals(idProduct, other.idProduct);
    }

    @Override
    public int hashCode() {
        // With only quantity set to "1", whose hash is 49, the steps give 0, 49 and 1519.
        int result = idOperation != null ? idOperation.hashCode() : 0;
        result = result * 31 + (quantity != null ? quantity.hashCode() : 0);
        result = result * 31 + (idProduct != null ? idProduct.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VoucherCommand(idOperation=" + idOperation + ", quantity=" + quantity + ", idProduct=" + idProduct
                + ")";
    }
}
