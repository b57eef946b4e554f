/*
 * Drives paging for the four history sections. The loadFirstPage and nextPage methods first offer
 * a fetch event to the view model. Only when offerStateEvent returns false do they reset the
 * section's page to 0 or raise it by one, and then hand a new event of the same kind to
 * handleStateEvent. The handleIncoming methods take a view state holding fetched items and pass
 * that section's list to HistoryStateKt. Because the page is changed before the event is handled,
 * the list setters see the updated page when they choose between appending and replacing.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history.paging;

import com.raldario.topiliV02.model.HistoryItem;
import com.raldario.topiliV02.model.TransactionHistoryItem;
import com.raldario.topiliV02.model.VoucherHistoryItem;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryEvent;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState;

import java.util.List;

public final class PagingKt {
    /**
     * Raises the payment page by one, for example from 0 to 1, so the next payment list is
     * appended. The stored last page is not checked here, so nothing stops the page going past it.
     */
    private static final void incrementPaymentPage(HistoryViewModel incrementPaymentPage) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = incrementPaymentPage.getCurrentState();
        int currentPage = viewState.getPaymentHistory().getPage();
        viewState.getPaymentHistory().setPage(currentPage + 1);
        incrementPaymentPage.setState(viewState);
    }

    private static final void incrementTopUpPage(HistoryViewModel incrementTopUpPage) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = incrementTopUpPage.getCurrentState();
        int currentPage = viewState.getTopUpHistoryFields().getPage();
        viewState.getTopUpHistoryFields().setPage(currentPage + 1);
        incrementTopUpPage.setState(viewState);
    }

    private static final void incrementTransferPage(HistoryViewModel incrementTransferPage) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = incrementTransferPage.getCurrentState();
        int currentPage = viewState.getTransferHistory().getPage();
        viewState.getTransferHistory().setPage(currentPage + 1);
        incrementTransferPage.setState(viewState);
    }

    private static final void incrementVoucherPage(HistoryViewModel incrementVoucherPage) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = incrementVoucherPage.getCurrentState();
        int currentPage = viewState.getVoucherHistoryFields().getPage();
        viewState.getVoucherHistoryFields().setPage(currentPage + 1);
        incrementVoucherPage.setState(viewState);
    }

    /**
     * When offerStateEvent returns true, nothing else happens: the page is not reset and no event
     * is handled. Otherwise the page goes to 0 first, so the list that arrives replaces the stored
     * one.
     */
    public static final void loadFirstPage(HistoryViewModel loadFirstPage) {
        if (!loadFirstPage.offerStateEvent(new HistoryEvent.GetTopUpHistoryEvent())) {
            resetPage(loadFirstPage);
            // A new event instance is handled here, not the one that was passed to
            // offerStateEvent.
            loadFirstPage.handleStateEvent(new HistoryEvent.GetTopUpHistoryEvent());
        }

    }

    /**
     * Same order as loadFirstPage, for the payment section. The event offered and handled here is
     * GetPaymentHistoryEvent.
     */
    public static final void loadFirstPagePayment(HistoryViewModel loadFirstPagePayment) {
        if (!loadFirstPagePayment.offerStateEvent(new HistoryEvent.GetPaymentHistoryEvent())) {
            resetPagePayment(loadFirstPagePayment);
            loadFirstPagePayment.handleStateEvent(new HistoryEvent.GetPaymentHistoryEvent());
        }

    }

    /**
     * Same order as loadFirstPage, for the transfer section, using GetTransferHistoryEvent as the
     * event.
     */
    public static final void loadFirstPageTransfer(HistoryViewModel loadFirstPageTransfer) {
        if (!loadFirstPageTransfer.offerStateEvent(new HistoryEvent.GetTransferHistoryEvent())) {
            resetPageTransfer(loadFirstPageTransfer);
            loadFirstPageTransfer.handleStateEvent(new HistoryEvent.GetTransferHistoryEvent());
        }

    }

    /**
     * Voucher version of loadFirstPage: it resets the voucher page to 0 and then handles
     * GetVoucherHistoryEvent.
     */
    public static final void loadFirstPageVoucher(HistoryViewModel loadFirstPageVoucher) {
        if (!loadFirstPageVoucher.offerStateEvent(new HistoryEvent.GetVoucherHistoryEvent())) {
            resetPageVoucher(loadFirstPageVoucher);
            loadFirstPageVoucher.handleStateEvent(new HistoryEvent.GetVoucherHistoryEvent());
        }

    }

    /**
     * The page is raised before the event is handled. For example, page 1 becomes 2, and the
     * top-up items that arrive are then appended to the stored list.
     */
    public static final void nextPage(HistoryViewModel nextPage) {
        if (!nextPage.offerStateEvent(new HistoryEvent.GetTopUpHistoryEvent())) {
            incrementTopUpPage(nextPage);
            nextPage.handleStateEvent(new HistoryEvent.GetTopUpHistoryEvent());
        }

    }

    /**
     * Same order as nextPage, for the payment section, with GetPaymentHistoryEvent as the event.
     */
    public static final void nextPagePayment(HistoryViewModel nextPagePayment) {
        if (!nextPagePayment.offerStateEvent(new HistoryEvent.GetPaymentHistoryEvent())) {
            incrementPaymentPage(nextPagePayment);
            nextPagePayment.handleStateEvent(new HistoryEvent.GetPaymentHistoryEvent());
        }

    }

    /**
     * Same order as nextPage, for the transfer section, with GetTransferHistoryEvent as the event.
     */
    public static final void nextPageTransfer(HistoryViewModel nextPageTransfer) {
        if (!nextPageTransfer.offerStateEvent(new HistoryEvent.GetTransferHistoryEvent())) {
            incrementTransferPage(nextPageTransfer);
            nextPageTransfer.handleStateEvent(new HistoryEvent.GetTransferHistoryEvent());
        }

    }

    /**
     * Voucher version of nextPage: it raises the voucher page by one and then handles
     * GetVoucherHistoryEvent.
     */
    public static final void nextPageVoucher(HistoryViewModel nextPageVoucher) {
        if (!nextPageVoucher.offerStateEvent(new HistoryEvent.GetVoucherHistoryEvent())) {
            incrementVoucherPage(nextPageVoucher);
            nextPageVoucher.handleStateEvent(new HistoryEvent.GetVoucherHistoryEvent());
        }

    }

    /**
     * Only the page is set to 0. The stored top-up list stays until the next list setter replaces
     * it.
     */
    public static final void resetPage(HistoryViewModel resetPage) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = resetPage.getCurrentState();
        viewState.getTopUpHistoryFields().setPage(0);
        resetPage.setState(viewState);
    }

    public static final void resetPagePayment(HistoryViewModel resetPagePayment) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = resetPagePayment.getCurrentState();
        viewState.getPaymentHistory().setPage(0);
        resetPagePayment.setState(viewState);
    }

    public static final void resetPageTransfer(HistoryViewModel resetPageTransfer) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = resetPageTransfer.getCurrentState();
        viewState.getTransferHistory().setPage(0);
        resetPageTransfer.setState(viewState);
    }

    public static final void resetPageVoucher(HistoryViewModel resetPageVoucher) {
        com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState viewState = resetPageVoucher.getCurrentState();
        viewState.getVoucherHistoryFields().setPage(0);
        resetPageVoucher.setState(viewState);
    }

    /**
     * A null payment list in the given state leaves the stored state unchanged. A non-null list,
     * even an empty one, goes through the setter, so an empty list on page 0 leaves the stored
     * list empty.
     */
    public static final void handleIncomingPaymentHistoryListData(HistoryViewModel handleIncomingPaymentHistoryListData, HistoryViewState viewState) {
        List<TransactionHistoryItem> paymentHistory = viewState.getPaymentHistory().getHistoryList();
        if (paymentHistory != null) {
            HistoryStateKt.setPaymentHistoryListData(handleIncomingPaymentHistoryListData, paymentHistory);
        }

    }

    /**
     * Forwards the top-up list from the given state. Append or replace is decided by the top-up
     * page.
     */
    public static final void handleIncomingTopUpHistoryListData(HistoryViewModel handleIncomingTopUpHistoryListData, HistoryViewState viewState) {
        List<HistoryItem> topUpHistoryFields = viewState.getTopUpHistoryFields().getHistoryList();
        if (topUpHistoryFields != null) {
            HistoryStateKt.setTopUpHistoryListData(handleIncomingTopUpHistoryListData, topUpHistoryFields);
        }

    }

    /**
     * Forwards the transfer list from the given state. A null transfer list is ignored.
     */
    public static final void handleIncomingTransferHistoryListData(HistoryViewModel handleIncomingTransferHistoryListData, HistoryViewState viewState) {
        List<TransactionHistoryItem> transferHistoryFields = viewState.getTransferHistory().getHistoryList();
        if (transferHistoryFields != null) {
            HistoryStateKt.setTransferHistoryListData(handleIncomingTransferHistoryListData, transferHistoryFields);
        }

    }

    /**
     * Forwards the voucher list from the given state. Append or replace is decided by the voucher
     * page.
     */
    public static final void handleIncomingVoucherHistoryListData(HistoryViewModel handleIncomingVoucherHistoryListData, HistoryViewState viewState) {
        List<VoucherHistoryItem> historyFields = viewState.getVoucherHistoryFields().getHistoryList();
        if (historyFields != null) {
            HistoryStateKt.setVoucherHistoryListData(handleIncomingVoucherHistoryListData, historyFields);
        }

    }
}
