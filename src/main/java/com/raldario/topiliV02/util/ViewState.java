/*
 * Nested subclasses each name one screen state and carry the data it needs. Loading, Idle,
 * Dismissed and Empty carry nothing. CallbackState and Selection carry a Confirmable, and Options
 * carries option labels with an Integer handler. The rest carry a list of daily totals, a product
 * with its voucher items, or a notification. Every subclass calls the marker constructor with
 * null, which only delegates to the private no-argument one. CallbackState and Dismissed are left
 * open, so ConfirmDialog and Dialog reuse their payload under a different type.
 */
package com.raldario.topiliV02.util;

import com.raldario.topiliV02.model.DayTotalAggregate;
import com.raldario.topiliV02.network.response.NotificationEntity;
import com.raldario.topiliV02.ui.Confirmable;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public abstract class ViewState {

    public static final class Loading extends ViewState {
        public Loading() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Idle extends ViewState {
        public Idle() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * Holds a required, non-null Confirmable whose confirm or cancel a dialog can call.
     */
    public static class CallbackState extends ViewState {

        private final Confirmable callback;

        public CallbackState(Confirmable callback) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.callback = callback;
        }

        public final Confirmable getCallback() {
            return this.callback;
        }
    }

    public static class Dismissed extends ViewState {
        public Dismissed() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * Pairs a list of option labels with a handler that takes an Integer; the protected
     * constructor sets neither field.
     */
    public static final class Options extends ViewState {
        private kotlin.jvm.functions.Function1<Integer, Unit> onAmountSelected;
        private List<CharSequence> options;

        public final kotlin.jvm.functions.Function1<Integer, Unit> getOnAmountSelected() {
            return this.onAmountSelected;
        }

        public final List<CharSequence> getOptions() {
            return this.options;
        }

        protected Options() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * Holds a Confirmable as the chosen item; the protected constructor leaves it null.
     */
    public static final class Selection extends ViewState {
        private Confirmable selection;

        public final Confirmable getSelection() {
            return this.selection;
        }

        protected Selection() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static class Empty extends ViewState {
        public Empty() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class TransactionListState extends ViewState {

        private final List<DayTotalAggregate> transactionList;

        /**
         * The list must be non-null, though an empty list is still accepted here.
         */
        public TransactionListState(List<DayTotalAggregate> transactionList) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(transactionList, "transactionList");
            this.transactionList = transactionList;
        }

        public final List<DayTotalAggregate> getTransactionList() {
            return this.transactionList;
        }
    }

    public static final class ProductHistoryState extends ViewState {

        private final List<VoucherItemForDialog> transactions;
        private final String product;

        /**
         * Only the product name is null-checked; the voucher item list may be null and is returned
         * as given.
         */
        public ProductHistoryState(String product, List<VoucherItemForDialog> transactions) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(product, "product");
            this.product = product;
            this.transactions = transactions;
        }

        public final List<VoucherItemForDialog> getTransactions() {
            return this.transactions;
        }

        public final String getProduct() {
            return this.product;
        }
    }

    public static final class NotificationState extends ViewState {

        private final NotificationEntity notification;

        /**
         * The notification must be non-null.
         */
        public NotificationState(NotificationEntity notification) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(notification, "notification");
            this.notification = notification;
        }

        public final NotificationEntity getNotification() {
            return this.notification;
        }
    }

    /** A message shown as a dialog, as Dismissed is. */
    public static final class Dialog extends Dismissed {
    }

    /** A message with a callback to confirm, as CallbackState is. */
    public static final class ConfirmDialog extends CallbackState {
        /**
         * Takes the same required callback as CallbackState; the separate type lets a caller tell
         * a confirm prompt apart from other callback states.
         */
        public ConfirmDialog(Confirmable callback) {
            super(callback);
        }
    }

    private ViewState() {
    }

    /**
     * Entry point for the subclasses; the marker argument is ignored, and every call here passes
     * null.
     */
    public ViewState(DefaultConstructorMarker marker) {
        this();
    }

}
