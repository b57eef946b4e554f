package com.raldario.topiliV02.util;

import com.raldario.topiliV02.model.DayTotalAggregate;
import com.raldario.topiliV02.network.response.NotificationEntity;
import com.raldario.topiliV02.ui.Confirmable;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog;

import java.util.List;

import l.f0.d.g_2;
import l.f0.d.l_2;
import l.y;

public abstract class ViewState {

    public static final class Loading extends ViewState {
        public Loading() {
            super((g_2)null);
        }
    }

    public static final class Idle extends ViewState {
        public Idle() {
            super((g_2)null);
        }
    }

    public static final class CallbackState extends ViewState {

        private final Confirmable callback;

        public CallbackState(Confirmable callback) {
            super((g_2)null);
            l_2.f(callback, "callback");
            this.callback = callback;
        }

        public final Confirmable getCallback() {
            return this.callback;
        }
    }

    public static final class Dismissed extends ViewState {
        public Dismissed() {
            super((g_2)null);
        }
    }

    public static final class Options extends ViewState {
        private l.f0.c.l_2<Integer, y> onAmountSelected;
        private List<CharSequence> options;

        public final l.f0.c.l_2<Integer, y> getOnAmountSelected() {
            return this.onAmountSelected;
        }

        public final List<CharSequence> getOptions() {
            return this.options;
        }

        protected Options() {
            super((g_2)null);
        }
    }

    public static final class Selection extends ViewState {
        private Confirmable selection;

        public final Confirmable getSelection() {
            return this.selection;
        }

        protected Selection() {
            super((g_2)null);
        }
    }

    public static final class Empty extends ViewState {
        public Empty() {
            super((g_2)null);
        }
    }

    public static final class TransactionListState extends ViewState {

        private final List<DayTotalAggregate> transactionList;

        public TransactionListState(List<DayTotalAggregate> transactionList) {
            super((g_2)null);
            l_2.f(transactionList, "transactionList");
            this.transactionList = transactionList;
        }

        public final List<DayTotalAggregate> getTransactionList() {
            return this.transactionList;
        }
    }

    public static final class ProductHistoryState extends ViewState {

        private final List<VoucherItemForDialog> transactions;
        private final String product;

        public ProductHistoryState(String product, List<VoucherItemForDialog> transactions) {
            super((g_2)null);
            l_2.f(product, "product");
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

        public NotificationState(NotificationEntity notification) {
            super((g_2)null);
            l_2.f(notification, "notification");
            this.notification = notification;
        }

        public final NotificationEntity getNotification() {
            return this.notification;
        }
    }

    private ViewState() {
    }

    public ViewState(g_2 marker) {
        this();
    }

}
