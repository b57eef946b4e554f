/*
 * Holds, and lets callers replace, the list of sold products a screen displays, with toString,
 * hashCode and equals all based on that single list.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.sold.state;

import com.raldario.topiliV02.model.ProductAccount;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SoldViewState {
    private List<ProductAccount> productSold;

    public SoldViewState() {
        super();
    }

    public SoldViewState(List<ProductAccount> productSold) {
        super();
        this.productSold = productSold;
    }

    public final List<ProductAccount> getProductSold() {
        return productSold;
    }

    public final void setProductSold(List<ProductAccount> productSold) {
        this.productSold = productSold;
    }

    @NotNull
    public String toString() {
        return "SoldViewState(productSold=" + productSold + ")";
    }

    /**
     * The hash is 0 when no list is set, which keeps it consistent with equals treating two empty
     * states as equal.
     */
    public int hashCode() {
        return productSold != null ? productSold.hashCode() : 0;
    }

    /**
     * Two states are equal when they are the same object or when their lists are equal by
     * List.equals (the same elements in the same order) or both null.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SoldViewState) {
                SoldViewState that = (SoldViewState) other;
                if (Intrinsics.areEqual(productSold, that.productSold)) {
                    return true ;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
