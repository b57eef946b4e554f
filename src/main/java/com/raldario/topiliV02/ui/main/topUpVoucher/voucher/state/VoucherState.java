/*
 * Defines a voucher event that carries the VoucherCommand involved and reports the fixed message
 * "Voucher Erreur". CommandVoucher compares, hashes and prints by that command alone, so two
 * events holding equal commands are equal, and both hash to 0 when the command is null.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.voucher.state;

import com.raldario.topiliV02.network.response.VoucherCommand;
import com.raldario.topiliV02.util.StateEvent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * The private constructor limits subclasses to CommandVoucher.
 */
public abstract class VoucherState implements StateEvent {

    private VoucherState() {
        super();
    }


    public final static class CommandVoucher extends VoucherState {
        /**
         * This may be null; both equals and hashCode allow for it.
         */
        private final VoucherCommand voucher;

        public CommandVoucher(VoucherCommand voucher) {
            super();
            this.voucher = voucher;
        }

        @NotNull
        public String getMessage() {
            return "Voucher Erreur";
        }

        public final VoucherCommand getVoucher() {
            return this.voucher;
        }

        @NotNull
        public String toString() {
            return "CommandVoucher(voucher=" + this.voucher + ")";
        }

        public int hashCode() {
            VoucherCommand voucherValue = this.voucher;
            return voucherValue != null ? voucherValue.hashCode() : 0;
        }

        /**
         * Equal when the same object, or when the two commands are equal by VoucherCommand.equals,
         * or when both are null.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof CommandVoucher) {
                    CommandVoucher that = (CommandVoucher) other;
                    if (Intrinsics.areEqual(this.voucher, that.voucher)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
