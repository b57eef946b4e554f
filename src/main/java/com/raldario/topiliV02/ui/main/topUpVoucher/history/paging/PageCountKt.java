/*
 * Read-only accessors that return the current page number of each of the four history sections
 * from the view model's current state. HistoryStateKt compares these pages with 0 to decide
 * between appending and replacing.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history.paging;

public final class PageCountKt {
    public static final int getPage(HistoryViewModel getPage) {
        return getPage.getCurrentState().getTopUpHistoryFields().getPage();
    }

    public static final int getPagePayment(HistoryViewModel getPagePayment) {
        return getPagePayment.getCurrentState().getPaymentHistory().getPage();
    }

    public static final int getPageTransfer(HistoryViewModel getPageTransfer) {
        return getPageTransfer.getCurrentState().getTransferHistory().getPage();
    }

    public static final int getPageVoucher(HistoryViewModel getPageVoucher) {
        return getPageVoucher.getCurrentState().getVoucherHistoryFields().getPage();
    }
}
