/*
 * Holds, and lets callers replace, the TopUpResponse a top-up screen renders. The no-argument
 * constructor leaves it empty.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.topup.state;

import com.raldario.topiliV02.network.response.TopUpResponse;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TopUpViewState {
    private TopUpResponse topUp;

    public TopUpViewState() {
        super();
    }

    public TopUpViewState(TopUpResponse topUp) {
        super();
        this.topUp = topUp;
    }

    public final TopUpResponse getTopUp() {
        return this.topUp;
    }

    public final void setTopUp(TopUpResponse  topUp) {
        this.topUp = topUp;
    }

    @NotNull
    public String toString() {
        return "TopUpViewState(topUp=" + this.topUp + ")";
    }

    public int hashCode() {
        // Returns 0 when no response is set, so two empty states hash alike and also compare
        // equal.
        return this.topUp != null ? this.topUp.hashCode() : 0;
    }

    /**
     * Equality is delegated to TopUpResponse.equals through a null-safe check, so two states are
     * equal exactly when their responses are.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TopUpViewState) {
                TopUpViewState that = (TopUpViewState) other;
                if (Intrinsics.areEqual(this.topUp, that.topUp)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
