/*
 * Holds, and lets callers replace, the list of vouchers a voucher screen shows, with toString,
 * hashCode and equals based on that list alone.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.voucher.state;

import com.raldario.topiliV02.model.VoucherEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VoucherViewState {
    /**
     * Null until set through the constructor or setVouchers, so getVouchers can return null.
     */
    private List<VoucherEntity> vouchers;

    public VoucherViewState() {
        super();
    }

    public VoucherViewState(List<VoucherEntity> vouchers) {
        super();
        this.vouchers = vouchers;
    }

    public final List<VoucherEntity> getVouchers() {
        return this.vouchers;
    }

    public final void setVouchers(List<VoucherEntity> vouchers) {
        this.vouchers = vouchers;
    }

    @NotNull
    public String toString() {
        return "VoucherViewState(vouchers=" + this.vouchers + ")";
    }

    /**
     * Returns 0 for a missing list, otherwise List.hashCode, which mixes in each element's hash in
     * order.
     */
    public int hashCode() {
        List<VoucherEntity>  vouchersValue = this.vouchers;
        return vouchersValue != null ? vouchersValue.hashCode() : 0;
    }

    /**
     * Equal when the same object, or when both lists are equal element by element in order, or
     * when both are null.
     */
    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof VoucherViewState) {
                VoucherViewState that = (VoucherViewState) other;
                if (Intrinsics.areEqual(this.vouchers, that.vouchers)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
