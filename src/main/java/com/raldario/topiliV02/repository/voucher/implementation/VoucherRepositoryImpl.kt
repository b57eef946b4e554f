/*
 * Sends a voucher command to the remote service and emits one DataState for each collection of the
 * flow. The request runs through safeApiCall on Dispatchers.IO with the session's bearer token and
 * androidId. ApiCallHandler then receives the result, and its handle() value is emitted. On
 * success the handler updates the session's stored balance from the returned vendor. It also wraps
 * each returned voucher for a history dialog and packages them with the product name and server
 * message.
 */
package com.raldario.topiliV02.repository.voucher.implementation

import android.content.Context
import com.raldario.topiliV02.resource.ResourceService
import com.raldario.topiliV02.network.response.CommandVoucherResponse
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.repository.LocalizedContextHolder
import com.raldario.topiliV02.data.remote.voucher.VoucherService
import com.raldario.topiliV02.repository.safeApiCall
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.state.VoucherViewState
import com.raldario.topiliV02.util.ApiCallHandler
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VoucherRepositoryImpl(
    private var webService: ResourceService,
    sessionManager: SessionManager,
    context: Context
) :
    LocalizedContextHolder(sessionManager, context), VoucherService {
    override fun loadVoucher(
        stateEvent: StateEvent,
        voucher: VoucherCommand
    ): Flow<DataState<VoucherViewState>?> = flow {
        // The service passed to the constructor is replaced by ApiClient.topiliService every time the flow
        // is collected, so the request always goes through ApiClient.topiliService.
        webService = ApiClient.topiliService
        val apiResult = safeApiCall(Dispatchers.IO) {
            // A missing user yields the header text "Bearer null".
            val authorization = "Bearer ${sessionManager.user.value?.accessToken}"
            webService.sendVoucherCommand(authorization, androidId, voucher)
        }
        object :
            ApiCallHandler<VoucherViewState, CommandVoucherResponse>(
                response = apiResult,
                stateEvent = stateEvent
            ) {
            override suspend fun handleSuccess(response: CommandVoucherResponse): DataState<VoucherViewState> {
                val vendor = response.vendor
                // If vendor or globalAccount is null, this is null, and toString() passes the text
                // "null" to setUserAmount. Otherwise a value of 1250 is passed as "1250".
                val vendorGlobalAmount = vendor?.globalAccount?.toLong()
                sessionManager.setUserAmount(
                    vendorGlobalAmount.toString(),
                    response.vendor?.onHoldAmount
                )
                // Makes one VoucherItemForDialog for each voucher, in response order. A null
                // vouchers list leaves this empty instead of failing.
                val historyItems: MutableList<VoucherItemForDialog> = mutableListOf()
                response.vouchers?.forEach {
                    historyItems.add(VoucherItemForDialog(it))
                }
                // Keeps the raw voucher list, which may be null, while the view state carries the
                // wrapped items.
                val data = VoucherViewState(response.vouchers)
                // productName is asserted non-null, so a response without it throws
                // NullPointerException inside handleSuccess.
                val viewState = ViewState.ProductHistoryState(
                    response.productName!!,
                    historyItems
                )
                // The server message is shown as the success text, paired with the
                // ProductHistoryState view state.
                return DataState.data(
                    ErrorInfo(
                        response.message, viewState,
                        ErrorType.PolicyDefault()
                    ),
                    data, stateEvent
                )
            }
        }.handle().also { emit(it) }
    }
}
