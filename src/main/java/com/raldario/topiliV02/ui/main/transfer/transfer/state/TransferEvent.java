/*
 * Defines the closed set of events for the transfer screen. The private constructor lets only the
 * nested classes extend it. Each event supplies its own getMessage text for StateEvent. The
 * money-transfer and correction events also carry a TransferEntity and compare by it.
 */
package com.raldario.topiliV02.ui.main.transfer.transfer.state;

import com.raldario.topiliV02.model.TransferEntity;
import com.raldario.topiliV02.util.StateEvent;

import java.util.Objects;

public abstract class TransferEvent implements StateEvent {
    /**
     * Private, so no class outside this body can subclass TransferEvent.
     */
    private TransferEvent() {
    }

    /**
     * Carries no data and does not override equals, so two instances are equal only when they are
     * the same object.
     */
    public static final class VendorChildrenEvent extends TransferEvent {
        public VendorChildrenEvent() {
            super();
        }

        @Override
        public String getMessage() {
            return "Get children vendor";
        }
    }

    public static final class TransferMoneyEvent extends TransferEvent {
        private final TransferEntity transferEntity;

        public TransferMoneyEvent(TransferEntity transferEntity) {
            super();
            this.transferEntity = transferEntity;
        }

        @Override
        public String getMessage() {
            return "Money Transfer Error";
        }

        public final TransferEntity getTransferEntity() {
            return transferEntity;
        }

        /**
         * Equality depends only on the wrapped entity, compared with Objects.equals, so two events
         * both holding null are also equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TransferMoneyEvent)) {
                return false;
            }
            TransferMoneyEvent other = (TransferMoneyEvent) o;
            return Objects.equals(transferEntity, other.transferEntity);
        }

        @Override
        public int hashCode() {
            // A null entity hashes to 0, which stays consistent with equals treating two nulls as
            // equal.
            return transferEntity != null ? transferEntity.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "TransferMoneyEvent(transferEntity=" + transferEntity + ")";
        }
    }

    /**
     * Built like TransferMoneyEvent, but its instanceof check means it is never equal to a
     * TransferMoneyEvent, even one wrapping the same entity.
     */
    public static final class CorrectionEvent extends TransferEvent {
        private final TransferEntity transferEntity;

        public CorrectionEvent(TransferEntity transferEntity) {
            super();
            this.transferEntity = transferEntity;
        }

        @Override
        public String getMessage() {
            return "Correction Error";
        }

        public final TransferEntity getTransferEntity() {
            return transferEntity;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CorrectionEvent)) {
                return false;
            }
            CorrectionEvent other = (CorrectionEvent) o;
            return Objects.equals(transferEntity, other.transferEntity);
        }

        @Override
        public int hashCode() {
            return transferEntity != null ? transferEntity.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "CorrectionEvent(transferEntity=" + transferEntity + ")";
        }
    }
}
