/*
 * Serves the transfer screens: it loads sellable products and child vendors from the web service,
 * caches them per user through two DAOs, and submits transfers and corrections. Both load methods
 * build a NetworkBoundResource whose apiCall hits the service, whose saveCallResult writes rows
 * tagged with the signed-in user name, and whose cacheCall reads those rows back for
 * buildViewState. Both submit methods make one safeApiCall, pass the result to an ApiCallHandler
 * and emit a single DataState. Every public method first replaces webService with a fresh
 * ApiClient instance and reads the token and user name from sessionManager, so a user must be
 * signed in before any of them is collected.
 */
package com.raldario.topiliV02.repository.transfer.implementation

import android.content.Context
import com.google.gson.Gson
import com.raldario.topiliV02.model.ProductAccount
import com.raldario.topiliV02.model.TransferEntity
import com.raldario.topiliV02.model.VendorAccount
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.resource.ResourceService
import com.raldario.topiliV02.network.response.MoneyTransferResponse
import com.raldario.topiliV02.network.response.SoldResponse
import com.raldario.topiliV02.persistence.ProductDao
import com.raldario.topiliV02.persistence.VendorDao2
import com.raldario.topiliV02.repository.LocalizedContextHolder
import com.raldario.topiliV02.repository.NetworkBoundResource
import com.raldario.topiliV02.repository.safeApiCall
import com.raldario.topiliV02.data.remote.transfer.TransferService
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.main.transfer.transfer.state.TransferState
import com.raldario.topiliV02.util.ApiCallHandler
import com.raldario.topiliV02.util.ApiResult
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.MessageType
import com.raldario.topiliV02.util.Response
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The sessionManager read in every method is inherited from LocalizedContextHolder. webService is
 * a var because each call overwrites it.
 */
class MoneyTransferRepositoryImpl(private var webService: ResourceService,
                                  sessionManager: SessionManager,
                                  context: Context,
                                  private val productDao: ProductDao,
                                  productManager: ProductManager,
                                  private val vendorDao: VendorDao2):
    LocalizedContextHolder(sessionManager, context),
    TransferService {

    /**
     * Turns a failed transfer or correction reply into an error dialog. The failure body is parsed
     * as a MoneyTransferResponse, so a balance carried in an error body is still applied. A body
     * Gson cannot parse gives null instead of throwing, and the dialog then has a null message.
     */
    private fun parseTransferResponse(response: ApiResult.Failure, stateEvent: StateEvent):
            DataState<TransferState> {

        // runCatching absorbs Gson's parse exceptions, and getOrNull turns them into null.
        val accountResponse = runCatching { Gson().fromJson(response.body, MoneyTransferResponse::class.java) }.getOrNull()

        // A missing globalAccount, or a body that is no MoneyTransferResponse, leaves countD null,
        // and setUserAmount then keeps the stored balance.
        val countD = accountResponse?.globalAccount?.toLong()

        // This runs before the error is built, so the stored balance follows the server's figure
        // even when the transfer is refused.
        sessionManager.setUserAmount(countD?.toString(), accountResponse?.soldEnInstant)

        // MessageType.Default is used here, while the success paths use MessageType.Company.
        return DataState.error(
            response = Response(
                accountResponse?.message,
                UIComponentType.Dialog(),
                MessageType.Default()),
            stateEvent = stateEvent)
    }

    /**
     * Network result type is SoldResponse and cached type is List<ProductAccount>, which
     * buildViewState wraps in a TransferState.
     */
    override fun loadProducts(stateEvent: StateEvent): Flow<DataState<TransferState>?> {

        // The service passed to the constructor is overwritten before it is ever used.
        webService = ApiClient.create()
        // The user.value!! in cacheCall throws if no user is signed in. Only rows whose owner
        // matches the current user name are read back.
        return object : NetworkBoundResource<
                SoldResponse,
                List<ProductAccount>, TransferState>(
            Dispatchers.IO,
            stateEvent,
            apiCall = {
                webService.getAccountProducts(
                    "Bearer "+sessionManager.user.value!!.accessToken,
                    androidId())
            },
            cacheCall = {
                productDao.getSoldProducts(sessionManager.user.value!!.userName)
            }){

            override fun buildViewState(
                resultObj: List<ProductAccount>?,
                newStateEvent: StateEvent?): DataState<TransferState> {
                // Products go in the first slot and vendors stay null, so this state carries no
                // vendor list.
                return DataState.Resultat(
                    data = TransferState(
                        resultObj, null),
                    stateMessage = null,
                    stateEvent = newStateEvent)
            }

            override suspend fun saveCallResult(data: SoldResponse) {

                withContext(Dispatchers.IO) {
                    // A reply with no product list returns early, before the delete, so the cached
                    // products stay as they were.
                    val list = data.products?.toMutableList() ?: return@withContext
                    // One extra ProductAccount built from data.normal with id "-1" is appended, so
                    // a reply with 3 products caches 4 rows.
                    val gamesAndCards = ProductAccount("Jeux et Cartes", null, data.normal, "-1")
                    list.add(gamesAndCards)
                    // The table is cleared before inserting, so products missing from the new
                    // reply disappear from the cache.
                    productDao.deleteSoldProducts()
                    list.forEach { prod->

                        try{
                            // Each insert is a child coroutine of withContext, which returns only
                            // after all of them finish. The user name is written into note so
                            // cacheCall's filter finds the row.
                            launch {
                                prod.note = sessionManager.user.value!!.userName
                                productDao.insertSoldProduct(prod)
                            }
                        }catch (e: Exception){}
                    }
                }
            }
        }.result
    }

    /**
     * The flow is cold: nothing is sent until it is collected, and it emits exactly one DataState.
     */
    override fun submitTransfer(
        stateEvent: StateEvent,
        transferEntity: TransferEntity): Flow<DataState<TransferState>?> = flow {

        webService = ApiClient.create()
        // safeApiCall runs the request on IO and returns an ApiResult, which ApiCallHandler sorts
        // into success or error.
        val apiResponse = safeApiCall(Dispatchers.IO){
            webService.depositMoney(
                "Bearer " + sessionManager.user.value?.accessToken,
                androidId(),
                transferEntity)
        }

        val resourceLoader = object: ApiCallHandler<TransferState, MoneyTransferResponse>(
            apiResponse, stateEvent) {

            // The reply's globalAccount is truncated by toLong, so 150.75 is stored as "150".
            override suspend fun handleSuccess(response: MoneyTransferResponse): DataState<TransferState> {

                // set the new user amount
                sessionManager.setUserAmount(response.globalAccount?.toLong()?.toString(), response.soldEnInstant)

                // A TransferState built with its defaults, plus the server message shown as a
                // dialog.
                return DataState.Resultat(
                    data = TransferState(),
                    stateMessage = Response(
                        response.message,
                        UIComponentType.Dialog(),
                        MessageType.Company()),
                    stateEvent = stateEvent)
            }

            // Error bodies go through the same parsing as failed corrections.
            override fun handleError(response: ApiResult.ApiResponseBody): DataState<TransferState> {
                return parseTransferResponse(response, stateEvent)
            }
        }

        // handle() dispatches to handleSuccess or handleError.
        emit(resourceLoader.handle())
    }

    /**
     * Same pattern as loadProducts, but the vendor list is cached through vendorDao.
     */
    override fun loadChildVendors(stateEvent: StateEvent): Flow<DataState<TransferState>?> {

        webService = ApiClient.create()
        return object : NetworkBoundResource<
                List<VendorAccount>,
                List<VendorAccount>, TransferState>(
            Dispatchers.IO,
            stateEvent,
            apiCall = {
                webService.getChildrenVendors(
                    "Bearer "+sessionManager.user.value?.accessToken,
                    androidId())
            },
            cacheCall = {
                vendorDao.getChildVendors(sessionManager.user.value!!.userName)
            }){

            override fun buildViewState(
                resultObj: List<VendorAccount>?,
                newStateEvent: StateEvent?): DataState<TransferState> {
                // Vendors go in the second slot and products stay null.
                return DataState.Resultat(
                    data = TransferState(
                        null, resultObj),
                    stateMessage = null,
                    stateEvent = newStateEvent)
            }

            // Nothing is deleted first, so rows from earlier loads stay unless insertChildVendor
            // replaces them.
            override suspend fun saveCallResult(data: List<VendorAccount>) {

                withContext(Dispatchers.IO){

                    for(child in data){
                        // The try sits inside launch here, so an insert failure is caught within
                        // that vendor's own coroutine.
                        launch {
                            try{
                                child.userName = sessionManager.user.value!!.userName
                                vendorDao.insertChildVendor(child)
                            }catch (e: Exception){
                                // a vendor that fails to insert is skipped
                            }
                        }
                    }
                }
            }
        }.result
    }

    /**
     * This posts to correctTransaction. Balance updates and error parsing are the same as in
     * submitTransfer.
     */
    override fun submitCorrection(
        stateEvent: StateEvent,
        transferEntity: TransferEntity): Flow<DataState<TransferState>?> = flow {

        webService = ApiClient.create()
        val apiResponse = safeApiCall(Dispatchers.IO){
            webService.correctTransaction(
                "Bearer " + sessionManager.user.value?.accessToken,
                androidId(),
                transferEntity)
        }

        // This is handled the same way as submitTransfer. Only the endpoint differs.
        val resourceLoader = object: ApiCallHandler<TransferState, MoneyTransferResponse>(
            apiResponse, stateEvent) {

            // The stored balance is updated from the correction reply before the dialog state is
            // built.
            override suspend fun handleSuccess(response: MoneyTransferResponse): DataState<TransferState> {

                // set the new user amount
                sessionManager.setUserAmount(response.globalAccount?.toLong()?.toString(), response.soldEnInstant)

                return DataState.Resultat(
                    data = TransferState(),
                    stateMessage = Response(
                        response.message,
                        UIComponentType.Dialog(),
                        MessageType.Company()),
                    stateEvent = stateEvent)
            }

            // A refused correction still updates the balance if its body carries globalAccount.
            override fun handleError(response: ApiResult.ApiResponseBody): DataState<TransferState> {

                return parseTransferResponse(response, stateEvent)
            }
        }

        // Exactly one DataState is emitted per collection.
        emit(resourceLoader.handle())
    }

}
