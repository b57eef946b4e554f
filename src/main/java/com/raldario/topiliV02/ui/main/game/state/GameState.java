/*
 * Events for the game screen as a closed set of StateEvent kinds: a voucher result, a chosen
 * product name and an empty state. Every kind reports an empty message through getMessage.
 */
package com.raldario.topiliV02.ui.main.game.state;

import com.raldario.topiliV02.network.response.VoucherCommand;
import com.raldario.topiliV02.util.StateEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GameState
        implements StateEvent {
    /**
     * The nested states reach this private constructor through the public marker constructor,
     * passing null as the marker.
     */
    private GameState() {
    }

    public GameState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Override
    public String getMessage() {
        return "";
    }

    public static final class VoucherState
            extends GameState {
        /**
         * May be null; the constructor does not check it.
         */
        private final VoucherCommand voucher;

        public VoucherState(VoucherCommand voucher2) {
            super(null);
            this.voucher = voucher2;
        }

        public final VoucherCommand getVoucher() {
            return this.voucher;
        }
    }

    public static final class ProductState
            extends GameState {
        private final String productName;

        public ProductState(String productName2) {
            super(null);
            this.productName = productName2;
        }

        public final String getProductName() {
            return this.productName;
        }
    }

    public static final class EmptyState
            extends GameState {
        public EmptyState() {
            super(null);
        }
    }
}
