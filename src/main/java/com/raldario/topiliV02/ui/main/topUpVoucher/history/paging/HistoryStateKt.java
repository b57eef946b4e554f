/*
 * Static helpers that change one section (top-up, payment, transfer or voucher) of the history
 * view state held by a HistoryViewModel. Each method reads getCurrentState(), changes one field,
 * and passes the state back through setState. The list setters either append incoming items or
 * replace the stored list. They replace it when the section's page, read through PageCountKt, is 0
 * or no list is stored. PagingKt sets that page before a fetch and calls the list setters from its
 * handleIncoming methods, so page 0 marks a first load.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history.paging;

import android.os.Parcelable;

import com.raldario.topiliV02.model.HistoryItem;
import com.raldario.topiliV02.model.TransactionHistoryItem;
import com.raldario.topiliV02.model.VoucherEntity;
import com.raldario.topiliV02.model.VoucherHistoryItem;
import com.raldario.topiliV02.network.response.TopUpResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HistoryStateKt {
    /**
     * Sets the payment section's saved layout manager Parcelable to null, so the section keeps no
     * saved layout state. The other three clear methods do the same for the top-up, transfer and
     * voucher sections.
     */
    public static final void clearLayoutManagerStatePayment(HistoryViewModel clearLayoutManagerStatePayment) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = clearLayoutManagerStatePayment.getCurrentState();
        viewState.getPaymentHistory().setLayoutManagerState(null);
        clearLayoutManagerStatePayment.setState(viewState);
    }

    public static final void clearLayoutManagerStateTopUp(HistoryViewModel clearLayoutManagerStateTopUp) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = clearLayoutManagerStateTopUp.getCurrentState();
        viewState.getTopUpHistoryFields().setLayoutManagerState(null);
        clearLayoutManagerStateTopUp.setState(viewState);
    }

    public static final void clearLayoutManagerStateTransfer(HistoryViewModel clearLayoutManagerStateTransfer) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = clearLayoutManagerStateTransfer.getCurrentState();
        viewState.getTransferHistory().setLayoutManagerState(null);
        clearLayoutManagerStateTransfer.setState(viewState);
    }

    public static final void clearLayoutManagerStateVoucher(HistoryViewModel clearLayoutManagerStateVoucher) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = clearLayoutManagerStateVoucher.getCurrentState();
        viewState.getVoucherHistoryFields().setLayoutManagerState(null);
        clearLayoutManagerStateVoucher.setState(viewState);
    }

    /**
     * Stores the given top-up response as the state's check-top-up value. None of the four history
     * sections is touched.
     */
    public static final void setCheckTopUpData(HistoryViewModel setCheckTopUpData, TopUpResponse detail) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setCheckTopUpData.getCurrentState();
        viewState.setCheckTopUp(detail);
        setCheckTopUpData.setState(viewState);
    }

    /**
     * Stores the given number as the payment section's last page. The value is kept as passed and
     * is not compared with the current page here.
     */
    public static final void setLastPagePayment(HistoryViewModel setLastPagePayment, int page) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setLastPagePayment.getCurrentState();
        viewState.getPaymentHistory().setLastPage(page);
        setLastPagePayment.setState(viewState);
    }

    /**
     * Stores the last page for the top-up section, which the top-up setters reach through
     * getTopUpHistoryFields.
     */
    public static final void setLastPageTopUp(HistoryViewModel setLastPageTopUp, int page) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setLastPageTopUp.getCurrentState();
        viewState.getTopUpHistoryFields().setLastPage(page);
        setLastPageTopUp.setState(viewState);
    }

    public static final void setLastPageTransfer(HistoryViewModel setLastPageTransfer, int page) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setLastPageTransfer.getCurrentState();
        viewState.getTransferHistory().setLastPage(page);
        setLastPageTransfer.setState(viewState);
    }

    public static final void setLastPageVoucher(HistoryViewModel setLastPageVoucher, int page) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setLastPageVoucher.getCurrentState();
        viewState.getVoucherHistoryFields().setLastPage(page);
        setLastPageVoucher.setState(viewState);
    }

    /**
     * Despite its generic name, this writes only the top-up section's layout state. It pairs with
     * clearLayoutManagerStateTopUp.
     */
    public static final void setLayoutManagerState(HistoryViewModel setLayoutManagerState, Parcelable layoutManagerState) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setLayoutManagerState.getCurrentState();
        viewState.getTopUpHistoryFields().setLayoutManagerState(layoutManagerState);
        setLayoutManagerState.setState(viewState);
    }

    public static final void setLayoutManagerStatePayment(HistoryViewModel setLayoutManagerStatePayment, Parcelable layoutManagerState) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setLayoutManagerStatePayment.getCurrentState();
        viewState.getPaymentHistory().setLayoutManagerState(layoutManagerState);
        setLayoutManagerStatePayment.setState(viewState);
    }

    public static final void setLayoutManagerStateTransfer(HistoryViewModel setLayoutManagerStateTransfer, Parcelable layoutManagerState) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setLayoutManagerStateTransfer.getCurrentState();
        viewState.getTransferHistory().setLayoutManagerState(layoutManagerState);
        setLayoutManagerStateTransfer.setState(viewState);
    }

    public static final void setLayoutManagerStateVoucher(HistoryViewModel setLayoutManagerStateVoucher, Parcelable layoutManagerState) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setLayoutManagerStateVoucher.getCurrentState();
        viewState.getVoucherHistoryFields().setLayoutManagerState(layoutManagerState);
        setLayoutManagerStateVoucher.setState(viewState);
    }

    /**
     * Worked example: the payment page is 2, 20 items are stored and 10 arrive, so the stored list
     * becomes 30 items with the old ones first. With the page at 0, the stored list becomes just
     * the 10 new items.
     */
    public static final void setPaymentHistoryListData(HistoryViewModel setPaymentHistoryListData, List<TransactionHistoryItem> historyList) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setPaymentHistoryListData.getCurrentState();
        // Past the first page the new items are appended; otherwise they replace the list
        if (viewState.getPaymentHistory().getHistoryList() != null && PageCountKt.getPagePayment(setPaymentHistoryListData) != 0) {
            // The merged list is built as a new ArrayList and the existing list is only iterated,
            // so the existing list object itself is not changed here.
            ArrayList<TransactionHistoryItem> update = new ArrayList<>();
            List<TransactionHistoryItem> existing = viewState.getPaymentHistory().getHistoryList();

            for (TransactionHistoryItem item : existing) {
                update.add(item);
            }

            // Incoming items go after the stored ones in the order received. Items are not checked
            // for duplicates, so storing the same page twice keeps both copies.
            update.addAll(historyList);
            viewState.getPaymentHistory().setHistoryList(update);
        } else {
            // On page 0 the stored list is built from the incoming items alone, through toMutableList, and
            // earlier items are dropped.
            viewState.getPaymentHistory().setHistoryList(CollectionsKt.toMutableList(historyList));
        }

        // The merged or replaced list only reaches the view model through this setState call.
        setPaymentHistoryListData.setState(viewState);
    }

    /**
     * Same append-or-replace rule as the payment setter, applied to the top-up section and keyed
     * on PageCountKt.getPage.
     */
    public static final void setTopUpHistoryListData(HistoryViewModel setTopUpHistoryListData, List<HistoryItem> historyList) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setTopUpHistoryListData.getCurrentState();
        // A null stored list also leads to replacement, even when the page is above 0.
        if (viewState.getTopUpHistoryFields().getHistoryList() != null && PageCountKt.getPage(setTopUpHistoryListData) != 0) {
            ArrayList<HistoryItem> update = new ArrayList<>();
            List<HistoryItem> existing = viewState.getTopUpHistoryFields().getHistoryList();

            for (HistoryItem item : existing) {
                update.add(item);
            }

            update.addAll(historyList);
            viewState.getTopUpHistoryFields().setHistoryList(update);
        } else {
            viewState.getTopUpHistoryFields().setHistoryList(CollectionsKt.toMutableList(historyList));
        }

        setTopUpHistoryListData.setState(viewState);
    }

    /**
     * Transfer version of the append-or-replace rule, keyed on the transfer page.
     */
    public static final void setTransferHistoryListData(HistoryViewModel setTransferHistoryListData, List<TransactionHistoryItem> historyList) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setTransferHistoryListData.getCurrentState();
        if (viewState.getTransferHistory().getHistoryList() != null && PageCountKt.getPageTransfer(setTransferHistoryListData) != 0) {
            ArrayList<TransactionHistoryItem> update = new ArrayList<>();
            List<TransactionHistoryItem> existing = viewState.getTransferHistory().getHistoryList();

            for (TransactionHistoryItem item : existing) {
                update.add(item);
            }

            update.addAll(historyList);
            viewState.getTransferHistory().setHistoryList(update);
        } else {
            viewState.getTransferHistory().setHistoryList(CollectionsKt.toMutableList(historyList));
        }

        setTransferHistoryListData.setState(viewState);
    }

    /**
     * Sets the voucher details to the given list directly. Unlike the history list setters, it
     * does not go through toMutableList or a new ArrayList.
     */
    public static final void setVoucherHistoryDetailData(HistoryViewModel setVoucherHistoryDetailData, List<VoucherEntity> detail) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setVoucherHistoryDetailData.getCurrentState();
        viewState.getVoucherDetails().setDetails(detail);
        setVoucherHistoryDetailData.setState(viewState);
    }

    /**
     * Voucher version of the append-or-replace rule, keyed on getPageVoucher. For example, page 1
     * with 5 stored and 5 incoming items gives 10.
     */
    public static final void setVoucherHistoryListData(HistoryViewModel setVoucherHistoryListData, List<VoucherHistoryItem> historyList) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = setVoucherHistoryListData.getCurrentState();
        if (viewState.getVoucherHistoryFields().getHistoryList() != null && PageCountKt.getPageVoucher(setVoucherHistoryListData) != 0) {
            ArrayList<VoucherHistoryItem> update = new ArrayList<>();
            List<VoucherHistoryItem> existing = viewState.getVoucherHistoryFields().getHistoryList();

            for (VoucherHistoryItem item : existing) {
                update.add(item);
            }

            update.addAll(historyList);
            viewState.getVoucherHistoryFields().setHistoryList(update);
        } else {
            viewState.getVoucherHistoryFields().setHistoryList(CollectionsKt.toMutableList(historyList));
        }

        setVoucherHistoryListData.setState(viewState);
    }
}
