/*
 * Models the top-up amount the user has picked as a closed set of three cases: a plain amount with
 * an extra amount, an amount tied to a named offer, or nothing picked. The private constructor
 * means only these nested classes can extend it, so code can branch with instanceof over exactly
 * these three. The two value cases are immutable and compare by their field values. EmptyAmount
 * keeps Object identity for equals, so two separate EmptyAmount instances are not equal.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.topup.state;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class TopUpAmount {

    private TopUpAmount() {}

    public static final class AmountSelected extends TopUpAmount {
        /**
         * The base top-up value. extraAmount is stored separately, and nothing here adds the two
         * together.
         */
        private final double amount;
        private final double extraAmount;

        public AmountSelected(final double amount, final double extraAmount) {
            super();
            this.amount = amount;
            this.extraAmount = extraAmount;
        }

        public final double getAmount() {
            return this.amount;
        }

        public final double getExtraAmount() {
            return this.extraAmount;
        }

        @NotNull
        public String toString() {
            // The printed form uses the label Sabbaqli rather than the class name, which matters
            // when searching logs.
            return "Sabbaqli(amount=" + this.amount + ", extraAmount=" + this.extraAmount + ")";
        }

        public int hashCode() {
            // Combines the two field hashes as the amount hash times 31 plus the extraAmount hash.
            return Double.hashCode(this.amount) * 31 + Double.hashCode(this.extraAmount);
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AmountSelected) {
                    AmountSelected that = (AmountSelected) other;
                    // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from
                    // -0.0. This agrees with Double.hashCode and keeps equals consistent with
                    // hashCode.
                    if (Double.compare(this.amount, that.amount) == 0 && Double.compare(this.extraAmount, that.extraAmount) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class OfferSelected extends TopUpAmount {
        private final double amount;
        private final double extraAmount;
        /**
         * The name of the chosen offer. Both hashCode and equals accept a null value here.
         */
        private final String offer;

        public OfferSelected(double amount, final double extraAmount, @NotNull String offer) {
            super();
            this.amount = amount;
            this.extraAmount = extraAmount;
            this.offer = offer;
        }

        public final double getAmount() {
            return this.amount;
        }

        public final double getExtraAmount() {
            return this.extraAmount;
        }

        @NotNull
        public String toString() {
            return "SabbaqliOffer(amount=" + this.amount + ", extraAmount=" + this.extraAmount + ", offer=" + this.offer + ")";
        }

        public int hashCode() {
            // Extends the AmountSelected hash with the offer: (amount hash * 31 + extraAmount
            // hash) * 31 + offer hash, using 0 for a null offer.
            int result = (Double.hashCode(this.amount) * 31 + Double.hashCode(this.extraAmount)) * 31;
            String offerValue = this.offer;
            return result + (offerValue != null ? offerValue.hashCode() : 0);
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof OfferSelected) {
                    OfferSelected that =  (OfferSelected) other;
                    // All three fields must match, and the offer comparison treats null safely.
                    if (Double.compare(this.amount, that.amount) == 0 &&
                            Double.compare(this.extraAmount, that.extraAmount) == 0 && Intrinsics.areEqual(this.offer, that.offer)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Marks that no amount is selected. It has no fields and does not override equals, so test for
     * it with instanceof rather than equals.
     */
    public static final class EmptyAmount extends TopUpAmount {

        public EmptyAmount() {
            super();
        }
    }
}
