package com.raldario.topiliV02.ui.main.topUpVoucher.history.paging

import android.os.Parcelable
import com.raldario.topiliV02.model.VoucherEntity
import com.raldario.topiliV02.network.response.TopUpResponse
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState

// The paging helpers of PagingKt, HistoryStateKt and PageCountKt (Java statics taking the view
// model first) under the names their Kotlin callers use.

fun HistoryViewModel.loadFirstPage() = PagingKt.loadFirstPage(this)

fun HistoryViewModel.nextPage() = PagingKt.nextPage(this)

fun HistoryViewModel.loadFirstPagePayment() = PagingKt.loadFirstPagePayment(this)

fun HistoryViewModel.nextPagePayment() = PagingKt.nextPagePayment(this)

fun HistoryViewModel.loadFirstPageTransfer() = PagingKt.loadFirstPageTransfer(this)

fun HistoryViewModel.nextPageTransfer() = PagingKt.nextPageTransfer(this)

fun loadFirstPageVoucher(viewModel: HistoryViewModel) = PagingKt.loadFirstPageVoucher(viewModel)

fun nextPageVoucher(viewModel: HistoryViewModel) = PagingKt.nextPageVoucher(viewModel)

fun HistoryViewModel.handleIncomingTopUpHistoryListData(viewState: HistoryViewState) =
    PagingKt.handleIncomingTopUpHistoryListData(this, viewState)

fun HistoryViewModel.handleIncomingVoucherHistoryListData(viewState: HistoryViewState) =
    PagingKt.handleIncomingVoucherHistoryListData(this, viewState)

fun HistoryViewModel.handleIncomingPaymentHistoryListData(viewState: HistoryViewState) =
    PagingKt.handleIncomingPaymentHistoryListData(this, viewState)

fun HistoryViewModel.handleIncomingTransferHistoryListData(viewState: HistoryViewState) =
    PagingKt.handleIncomingTransferHistoryListData(this, viewState)

fun HistoryViewModel.setLayoutManagerState(layoutManagerState: Parcelable) =
    HistoryStateKt.setLayoutManagerState(this, layoutManagerState)

fun HistoryViewModel.setLayoutManagerStateVoucher(layoutManagerState: Parcelable) =
    HistoryStateKt.setLayoutManagerStateVoucher(this, layoutManagerState)

fun HistoryViewModel.setLayoutManagerStatePayment(layoutManagerState: Parcelable) =
    HistoryStateKt.setLayoutManagerStatePayment(this, layoutManagerState)

fun HistoryViewModel.setLayoutManagerStateTransfer(layoutManagerState: Parcelable) =
    HistoryStateKt.setLayoutManagerStateTransfer(this, layoutManagerState)

fun HistoryViewModel.clearTopUpLayoutManagerState() = HistoryStateKt.clearLayoutManagerStateTopUp(this)

fun HistoryViewModel.clearVoucherLayoutManagerState() = HistoryStateKt.clearLayoutManagerStateVoucher(this)

fun HistoryViewModel.clearPaymentLayoutManagerState() = HistoryStateKt.clearLayoutManagerStatePayment(this)

fun HistoryViewModel.clearTransferLayoutManagerState() = HistoryStateKt.clearLayoutManagerStateTransfer(this)

fun HistoryViewModel.setLastPageTopUp(page: Int) = HistoryStateKt.setLastPageTopUp(this, page)

fun HistoryViewModel.setLastPageVoucher(page: Int) = HistoryStateKt.setLastPageVoucher(this, page)

fun HistoryViewModel.setLastPagePayment(page: Int) = HistoryStateKt.setLastPagePayment(this, page)

fun HistoryViewModel.setLastPageTransfer(page: Int) = HistoryStateKt.setLastPageTransfer(this, page)

fun HistoryViewModel.handleVoucherDetailListData(details: List<VoucherEntity>) =
    HistoryStateKt.setVoucherHistoryDetailData(this, details)

fun HistoryViewModel.handleCheckTopUpData(detail: TopUpResponse) = HistoryStateKt.setCheckTopUpData(this, detail)
