/*
 * Turns history requests into VoucherHistoryService flows and folds their results into
 * HistoryViewState. The state holds four paged lists (top-up, voucher, payment, transfer), plus
 * voucher details and top-up check data. handleStateEvent picks a repository call for each event
 * type, can clear the saved layout state first, and passes the flow to launchJob from
 * StateViewModel. handleState takes each data result and hands every non-null list to PagingKt to
 * merge, then records that section's lastPage through HistoryStateKt. Top-up, payment and transfer
 * requests are refused with an error result once page passes lastPage, while voucher requests are
 * never checked.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history.paging

import com.raldario.topiliV02.data.remote.voucherHistory.VoucherHistoryService
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryEvent
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HistoryViewModel
constructor(
    private val repository: VoucherHistoryService,
) : StateViewModel<HistoryViewState>() {
    // Each PagingKt handler receives the whole data, not just its section. lastPage is recorded
    // even when that section's list is null.
    override fun handleState(data: HistoryViewState) {
        data.topUpHistoryFields.let { topUpHistory ->
            topUpHistory.topUpHistoryList?.let {
                PagingKt.handleIncomingTopUpHistoryListData(this, data)
            }
            // Handles the last page of the top-up history.
            HistoryStateKt.setLastPageTopUp(this, topUpHistory.lastPage)
        }

        // Inside apply, this is the section, which is why the view model is named as
        // this@HistoryViewModel.
        data.voucherHistoryFields.apply {
            voucherHistoryList?.let {
                PagingKt.handleIncomingVoucherHistoryListData(this@HistoryViewModel, data)
            }
            HistoryStateKt.setLastPageVoucher(this@HistoryViewModel, lastPage)
        }

        data.paymentHistory.apply {
            transferHistoryList?.let {
                PagingKt.handleIncomingPaymentHistoryListData(this@HistoryViewModel, data)
            }
            HistoryStateKt.setLastPagePayment(this@HistoryViewModel, lastPage)
        }

        data.transferHistory.apply {
            transferHistoryList?.let {
                PagingKt.handleIncomingTransferHistoryListData(this@HistoryViewModel, data)
            }
            HistoryStateKt.setLastPageTransfer(this@HistoryViewModel, lastPage)
        }

        // Details and top-up check data are stored only when present. A null value leaves the
        // earlier value in place.
        data.voucherDetails.voucherDetailList?.let { HistoryStateKt.setVoucherHistoryDetailData(this, it) }

        data.checkTopUp?.let { HistoryStateKt.setCheckTopUpData(this, it) }
    }

    override fun createDefaultState(): HistoryViewState {
        return HistoryViewState()
    }

    // Emits one error result carrying the event, so launchJob still gets an answer for a refused
    // or unknown request.
    private fun invalidStateEvent(stateEvent: StateEvent): Flow<DataState<HistoryViewState>> =
        flow {
            emit(
                DataState.ResultFactory.error(
                    response =
                        ErrorInfo(
                            "Invalid state event",
                            ViewState.Empty(),
                            ErrorType.ErrorDetailsDefault(),
                        ),
                    stateEvent = stateEvent,
                ),
            )
        }

    override fun handleStateEvent(stateEvent: StateEvent) {
        val stateFlow: Flow<DataState<HistoryViewState>> =
            when (stateEvent) {
                is HistoryEvent.GetTopUpHistoryEvent -> {
                    // Layout state is cleared before the page check, so it is cleared even when
                    // the request is then refused.
                    if (stateEvent.clearLayoutManagerState) {
                        HistoryStateKt.clearLayoutManagerStateTopUp(this)
                    }

                    // With lastPage 3, page 3 loads and page 4 gets the error from
                    // invalidStateEvent.
                    if (currentState.topUpHistoryFields.page <= currentState.topUpHistoryFields.lastPage) {
                        repository.loadTopUpHistory(stateEvent, currentState.topUpHistoryFields.page)
                    } else {
                        invalidStateEvent(stateEvent)
                    }
                }
                is HistoryEvent.GetVoucherHistoryEvent -> {
                    if (stateEvent.clearLayoutManagerState) {
                        HistoryStateKt.clearLayoutManagerStateVoucher(this)
                    }

                    // Unlike the other lists, the voucher page is loaded with no lastPage check.
                    repository.loadVoucherHistory(stateEvent, currentState.voucherHistoryFields.page)
                }

                is HistoryEvent.GetVoucherHistoryDetailEvent -> {
                    repository.loadVoucherDetails(stateEvent, stateEvent.idOperation)
                }

                is HistoryEvent.CheckTopUpEvent -> {
                    // The event's callback is passed through to the repository unchanged.
                    repository.checkTopUp(stateEvent, stateEvent.idOperation, stateEvent.callback)
                }

                is HistoryEvent.GetTransferHistoryEvent -> {
                    if (stateEvent.clearLayoutManagerState) {
                        HistoryStateKt.clearLayoutManagerStateTransfer(this)
                    }

                    if (currentState.transferHistory.page <= currentState.transferHistory.lastPage) {
                        repository.loadTransferHistory(stateEvent, currentState.transferHistory.page)
                    } else {
                        invalidStateEvent(stateEvent)
                    }
                }
                is HistoryEvent.GetPaymentHistoryEvent -> {
                    if (stateEvent.clearLayoutManagerState) {
                        HistoryStateKt.clearLayoutManagerStatePayment(this)
                    }

                    if (currentState.paymentHistory.page <= currentState.paymentHistory.lastPage) {
                        repository.loadPaymentHistory(stateEvent, currentState.paymentHistory.page)
                    } else {
                        invalidStateEvent(stateEvent)
                    }
                }

                is HistoryEvent.GetLogoEvent -> {
                    repository.getLogo(stateEvent, stateEvent.text)
                }
                else -> {
                    invalidStateEvent(stateEvent)
                }
            }
        // Every branch yields a flow, so launchJob runs for each event, including refused ones.
        launchJob(stateEvent, stateFlow)
    }
}
