/*
 * Loads a signed-in user's voucher, top-up, transfer and payment histories, voucher details and
 * top-up status from the server. Each of these is exposed as a Flow that emits one
 * DataState<HistoryViewState>. Each load and check method first replaces the shared webService
 * with ApiClient.create(). It then makes the call on IO through safeApiCall with the bearer token
 * and Android id, and hands the ApiResult to a private ApiCallHandler subclass that packs the
 * payload into the matching HistoryViewState field. The top-up check also writes the returned
 * balance and on-hold amount into the session. Logos go through NetworkBoundResource, which caches
 * fetched bytes in ProductDao and hands the cached logo to ProductManager.
 */
package com.raldario.topiliV02.repository.history

import android.content.Context
import com.google.gson.Gson
import com.raldario.topiliV02.R
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.resource.ResourceService
import com.raldario.topiliV02.network.response.HistoryTopUpListResponse
import com.raldario.topiliV02.network.response.TopUpResponse
import com.raldario.topiliV02.network.response.TransactionHistoryResponse
import com.raldario.topiliV02.network.response.VoucherDetails
import com.raldario.topiliV02.model.ProductLogo
import com.raldario.topiliV02.model.VoucherHistoryItem
import com.raldario.topiliV02.persistence.ProductDao
import com.raldario.topiliV02.repository.LocalizedContextHolder
import com.raldario.topiliV02.repository.NetworkBoundResource
import com.raldario.topiliV02.data.remote.voucherHistory.VoucherHistoryService
import com.raldario.topiliV02.repository.safeApiCall
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.Confirmable
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.TopUpHistoryFields
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.TransactionHistoryFields
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.VoucherHistoryFields
import com.raldario.topiliV02.util.ApiCallHandler
import com.raldario.topiliV02.util.ApiResult
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * webService is a var because every load and check method overwrites it before calling. getLogo
 * never does, so it uses whichever instance is current: the constructor's or the last one created.
 */
class HistoryRepositoryImpl(
    context: Context,
    var webService: ResourceService,
    val productDao: ProductDao,
    val productManager: ProductManager,
    sessionManager: SessionManager
) : LocalizedContextHolder(sessionManager, context), VoucherHistoryService {

    /**
     * The page goes both into the request and to the handler, so the emitted state is tagged with
     * the page it answers.
     */
    override fun loadVoucherHistory(stateEvent: StateEvent, page: Int): Flow<DataState<HistoryViewState>?> = flow {
        webService = ApiClient.create()
        val response = safeApiCall(IO) {
            // A signed-in user is required, because value!! throws when user holds null.
            webService.getVoucherListWithLogo("Bearer ${sessionManager.user.value!!.getAccessToken()}", page, getAndroidId())
        }
        emit(VoucherHistoryHandler(response, stateEvent, page).handle())
    }

    /**
     * The confirmable only matters on the error path, where it allows a retry dialog; passing null
     * always yields a plain dialog.
     */
    override fun checkTopUp(stateEvent: StateEvent, idOperation: String, confirmable: Confirmable?): Flow<DataState<HistoryViewState>?> = flow {
        webService = ApiClient.create()
        val response = safeApiCall(IO) {
            webService.checkClientTopUp("Bearer ${sessionManager.user.value!!.getAccessToken()}", idOperation, getAndroidId())
        }
        emit(TopUpVerificationHandler(response, stateEvent, confirmable).handle())
    }

    /**
     * Unlike the other methods, this flow comes from NetworkBoundResource rather than a one-shot
     * flow block, and it leaves webService as it is.
     */
    override fun getLogo(stateEvent: StateEvent, logoName: String): Flow<DataState<HistoryViewState>?> =
        LogoCacheFetcher(logoName, stateEvent).result

    /**
     * The id selects the voucher order whose details are fetched; the result is shaped for a
     * dialog rather than a list.
     */
    override fun loadVoucherDetails(stateEvent: StateEvent, id: Long): Flow<DataState<HistoryViewState>?> = flow {
        webService = ApiClient.create()
        val response = safeApiCall(IO) {
            webService.getServerVoucherCommand("Bearer ${sessionManager.user.value!!.getAccessToken()}", id, getAndroidId())
        }
        emit(VoucherDetailsHandler(response, stateEvent).handle())
    }

    /**
     * Named arguments are used here, so the order of parameters in ResourceService does not matter
     * for page and deviceId.
     */
    override fun loadTopUpHistory(stateEvent: StateEvent, page: Int): Flow<DataState<HistoryViewState>?> = flow {
        webService = ApiClient.create()
        val response = safeApiCall(IO) {
            webService.getTopUpHistory("Bearer ${sessionManager.user.value!!.getAccessToken()}", page = page, deviceId = getAndroidId())
        }
        emit(TopUpHistoryHandler(response, stateEvent, page).handle())
    }

    override fun loadTransferHistory(stateEvent: StateEvent, page: Int): Flow<DataState<HistoryViewState>?> = flow {
        webService = ApiClient.create()
        val response = safeApiCall(IO) {
            webService.getTransferHistory("Bearer ${sessionManager.user.value!!.getAccessToken()}", page = page, deviceId = getAndroidId())
        }
        emit(TransferHistoryHandler(response, stateEvent, page).handle())
    }

    override fun loadPaymentHistory(stateEvent: StateEvent, page: Int): Flow<DataState<HistoryViewState>?> = flow {
        webService = ApiClient.create()
        val response = safeApiCall(IO) {
            webService.getPaymentHistory("Bearer ${sessionManager.user.value!!.getAccessToken()}", page = page, deviceId = getAndroidId())
        }
        emit(PaymentHistoryHandler(response, stateEvent, page).handle())
    }

    /**
     * On success the raw list and the requested page go into voucherHistoryFields, with a null
     * ErrorInfo.
     */
    private inner class VoucherHistoryHandler(response: ApiResult<List<VoucherHistoryItem>?>, private val event: StateEvent, private val page: Int) :
        ApiCallHandler<HistoryViewState, List<VoucherHistoryItem>>(response, event) {
        override suspend fun handleSuccess(list: List<VoucherHistoryItem>): DataState<HistoryViewState> =
            DataState.data(null, HistoryViewState(voucherHistoryFields = VoucherHistoryFields(list, page)), event)
    }

    private inner class VoucherDetailsHandler(response: ApiResult<VoucherDetails?>, private val event: StateEvent) :
        ApiCallHandler<HistoryViewState, VoucherDetails>(response, event) {
        /**
         * Each voucher is wrapped for the dialog and given the order's operator. A null vouchers
         * list gives an empty list, while a null productName makes !! throw. The items travel
         * inside the ErrorInfo's ProductHistoryState, and the HistoryViewState itself stays empty.
         */
        override suspend fun handleSuccess(details: VoucherDetails): DataState<HistoryViewState> {
            val list = arrayListOf<VoucherItemForDialog>()
            details.vouchers?.forEach { voucher ->
                val item = VoucherItemForDialog(voucher)
                item.operator = details.operator
                list.add(item)
            }
            return DataState.data(
                ErrorInfo(null, ViewState.ProductHistoryState(details.productName!!, list), ErrorType.Success()),
                HistoryViewState(),
                event
            )
        }
    }

    private inner class TopUpHistoryHandler(response: ApiResult<HistoryTopUpListResponse?>, private val event: StateEvent, private val page: Int) :
        ApiCallHandler<HistoryViewState, HistoryTopUpListResponse>(response, event) {
        /**
         * A null vendor list stays null in the fields. A null count gives pageCount 0, and a count
         * of 75 gives 75 / 30 = 2 by integer division.
         */
        override suspend fun handleSuccess(list: HistoryTopUpListResponse): DataState<HistoryViewState> =
            DataState.data(
                null,
                HistoryViewState(
                    // the item count is turned into a number of pages of 30
                    topUpHistoryFields = TopUpHistoryFields(list.vendor?.toMutableList(), page, pageCount = list.count?.div(30) ?: 0)
                ),
                event
            )
    }

    private inner class TransferHistoryHandler(response: ApiResult<TransactionHistoryResponse?>, private val event: StateEvent, private val page: Int) :
        ApiCallHandler<HistoryViewState, TransactionHistoryResponse>(response, event) {
        /**
         * Fills transferHistory. The page count uses the same integer division: a count of 60
         * gives 2, a count of 59 gives 1, and a null count gives 0.
         */
        override suspend fun handleSuccess(list: TransactionHistoryResponse): DataState<HistoryViewState> =
            DataState.data(
                null,
                HistoryViewState(
                    transferHistory = TransactionHistoryFields(list.historyList, page, pageCount = list.count?.div(30) ?: 0)
                ),
                event
            )
    }

    private inner class PaymentHistoryHandler(response: ApiResult<TransactionHistoryResponse?>, private val event: StateEvent, private val page: Int) :
        ApiCallHandler<HistoryViewState, TransactionHistoryResponse>(response, event) {
        /**
         * Same shape and page count as the transfer handler; only the target field,
         * paymentHistory, differs.
         */
        override suspend fun handleSuccess(list: TransactionHistoryResponse): DataState<HistoryViewState> =
            DataState.data(
                null,
                HistoryViewState(
                    paymentHistory = TransactionHistoryFields(list.historyList, page, pageCount = list.count?.div(30) ?: 0)
                ),
                event
            )
    }

    private inner class TopUpVerificationHandler(response: ApiResult<TopUpResponse?>, private val event: StateEvent, private val confirmable: Confirmable?) :
        ApiCallHandler<HistoryViewState, TopUpResponse>(response, event) {

        /**
         * The error body is read as a TopUpResponse so that its message and balances can still be
         * used. Any exception while parsing it or updating the session falls into the catch
         * branch.
         */
        override fun handleError(response: ApiResult.ApiResponseBody): DataState<HistoryViewState> {
            return try {
                val topUp = Gson().fromJson(response.errorBody, TopUpResponse::class.java)
                // The session is updated before the message is built. A missing balance leaves it
                // as it is.
                sessionManager.setUserApp(topUp.vendor?.globalAccount?.toLong()?.toString(), topUp.onHoldAmount)
                // a disrupted network lets the caller confirm and retry
                val message: ErrorInfo<Any> = if (confirmable != null && topUp.message?.contains("Réseau perturbé!") == true) {
                    // A null message passes the contains check as false and turns into the text
                    // "null" through toString; the ConfirmDialog carries the confirmable so the
                    // caller can act on it.
                    ErrorInfo(topUp.message.toString(), ViewState.ConfirmDialog(confirmable), ErrorType.Error())
                } else {
                    ErrorInfo(topUp.message.toString(), ViewState.Dialog(), ErrorType.Error())
                }
                // DataState.data is returned even on failure, so checkTopUp still reaches the view
                // state while the ErrorInfo carries ErrorType.Error.
                DataState.data(message, HistoryViewState(checkTopUp = topUp), event)
            } catch (e: Exception) {
                // This branch gives no HistoryViewState, so checkTopUp is not updated and only the
                // localized verification error is shown.
                DataState.error(
                    ErrorInfo(context.getString(R.string.error_in_verification), ViewState.Dialog(), ErrorType.Error()),
                    event
                )
            }
        }

        override suspend fun handleSuccess(response: TopUpResponse): DataState<HistoryViewState> {
            // The same session update as on the error path, so the stored balance follows the
            // server whichever way the check ends. A null vendor or account passes null for the
            // balance.
            sessionManager.setUserApp(response.vendor?.globalAccount?.toLong()?.toString(), response.onHoldAmount)
            return DataState.data(
                ErrorInfo(response.message.toString(), ViewState.Dialog(), ErrorType.Success()),
                HistoryViewState(checkTopUp = response),
                event
            )
        }
    }

    /**
     * The first lambda downloads the logo bytes and the second reads the cached ProductLogo by the
     * same name. Unlike the other calls, the user is read with ?., so with no user the header
     * becomes "Bearer null" instead of throwing.
     */
    private inner class LogoCacheFetcher(private val logoName: String, stateEvent: StateEvent) :
        NetworkBoundResource<ByteArray, ProductLogo, HistoryViewState>(
            IO,
            stateEvent,
            { webService.getLogo("Bearer ${sessionManager.user.value?.getAccessToken()}", getAndroidId(), logoName) },
            { productDao.getLogoByName(logoName) }
        ) {

        // The bytes are stored under logoName so that the DAO lookup by that name finds them; the
        // insert runs on IO.
        override suspend fun saveCallResult(bytes: ByteArray) {
            withContext(IO) {
                productDao.insertLogo(ProductLogo(logoName, bytes))
            }
        }

        // The logo, possibly null, overwrites productManager.store. The returned state is empty
        // with a Success ErrorInfo, so consumers read the logo from ProductManager rather than
        // from the DataState.
        override fun buildViewState(logo: ProductLogo?, stateEvent: StateEvent?): DataState<HistoryViewState> {
            productManager.store = logo
            return DataState.data(
                ErrorInfo("Getting the logo name", ViewState.Empty(), ErrorType.Success()),
                HistoryViewState(),
                stateEvent
            )
        }
    }
}
