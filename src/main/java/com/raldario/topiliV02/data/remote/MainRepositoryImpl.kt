/*
 * Loads and saves the main screen's data: the vendor, its products, daily totals and the latest
 * notification, and also changes the password. Every network method first sets webService to
 * ApiClient.topiliService and sends "Bearer " plus the session user's access token, with
 * getLanguage(). Product and vendor loads go through NetworkBoundResource, whose saveCallResult
 * writes to the DAOs and whose buildViewState updates ProductManager or SessionManager. The other
 * methods emit one DataState, built by an ApiCallHandler or CacheCallHandler subclass from a
 * safeApiCall or safeCacheCall result. The session user's name keys the product cache and the
 * per-user notification id kept in SharedPreferences.
 */
package com.raldario.topiliV02.data.remote

import android.content.Context
import android.content.SharedPreferences
import com.raldario.topiliV02.R
import com.google.gson.Gson
import com.raldario.topiliV02.network.GenericResponse
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.resource.ResourceService as WebService
import com.raldario.topiliV02.network.response.NotificationEntity as NotificationResponse
import com.raldario.topiliV02.data.BaseRepository
import com.raldario.topiliV02.repository.NetworkBoundResource
import com.raldario.topiliV02.repository.safeApiCall
import com.raldario.topiliV02.repository.safeCacheCall
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.state.ItemsHolder as VendorManager
import com.raldario.topiliV02.model.DayTotalAggregate as DailyTransaction
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.model.VendorAccount as UserApp
import com.raldario.topiliV02.model.VendorEntity as Vendor
import com.raldario.topiliV02.persistence.ProductDao
import com.raldario.topiliV02.persistence.VendorDao2 as VendorDao
import com.raldario.topiliV02.ui.changePassword.state.ChangePasswordViewState
import com.raldario.topiliV02.ui.main.state.MainViewState
import com.raldario.topiliV02.util.ApiCallHandler as ApiResponseHandler
import com.raldario.topiliV02.util.ApiResult
import com.raldario.topiliV02.util.CacheCallHandler as CacheResponseHandler
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.MessageType
import com.raldario.topiliV02.util.Response
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is passed to BaseRepository and also used here for string resources. webService is a
 * var because each network method replaces it with ApiClient.topiliService before its call.
 */
class MainRepositoryImpl
constructor(
    private var webService: WebService,
    private val productDao: ProductDao,
    sessionManager: SessionManager, private val vendorManager: VendorManager,
    private val vendorDao: VendorDao,
    private val sharedPreferences: SharedPreferences,
    private val productManager: ProductManager,
    context: Context
) : BaseRepository(sessionManager, context), MainService {

    // This is an inner class so its overrides can use the outer productDao, sessionManager and
    // productManager. The network result may be null, but the cache result may not.
    private inner class ProductNetworkFetcher(dispatcher: CoroutineDispatcher, stateEvent: StateEvent, apiCall: suspend () -> List<Product>?,
                        cacheCall: suspend () -> List<Product>?) : NetworkBoundResource<List<Product>?, List<Product>, MainViewState>
    (dispatcher, stateEvent, apiCall, cacheCall) {
        /**
         * A null network result skips the save, so deleteProducts is not called and the existing
         * cache is kept.
         */
        override suspend fun saveCallResult(networkObj: List<Product>?) {
            if (networkObj != null) {
                // withContext returns only after every coroutine launched inside it has finished.
                // So the save completes once all inserts are done, and deleteProducts runs before
                // any insert because it comes before the loop.
                withContext(Dispatchers.IO) {
                    productDao.deleteProducts()

                    // Each product is tagged with the current user and inserted in its own coroutine
                    for (obj in networkObj) {
                        // The inserts run concurrently. If one fails, its sibling inserts are
                        // cancelled and the failure is rethrown from withContext.
                        launch {
                            // This throws if no user is in the session, which fails the whole
                            // save. The userName tag is what loadCachedProducts and the cache call
                            // in loadProducts filter on.
                            obj.userName = sessionManager.user.value!!.userName
                            productDao.insertProduct(obj)
                        }
                    }
                }
            }
        }

        /**
         * This is the same ProductManager update that loadCachedProducts makes, so the network and
         * cache paths leave the same product list behind. A null resultObj is passed through
         * unchanged.
         */
        override fun buildViewState(resultObj: List<Product>?, stateEvent: StateEvent?): DataState<MainViewState> {
            productManager.setProductList(resultObj)
            return DataState.data(Response(
                "Getting the product list"
                , ViewState.Empty()
                ,MessageType.PolicyDefault()
            ), MainViewState(resultObj), stateEvent )
        }
    }

    // The vendor is fetched with its balance and cached with vendorDao. The view state returned
    // carries only a confirmation message, not the vendor. The amounts reach the rest of the app
    // through SessionManager.
    override fun loadVendor(stateEvent: StateEvent): Flow<DataState<MainViewState>?> {
        webService = ApiClient.topiliService
        return object : NetworkBoundResource<Vendor, Vendor, MainViewState>(
            dispatcher = Dispatchers.IO,
            stateEvent = stateEvent,
            apiCall = {
                webService.getVendorWithSoldeEnInstant(
                    "Bearer ${sessionManager.user.value?.accessToken}",
                    getLanguage())
            },
            cacheCall = { vendorDao.getUserVendor()}
        ) {
            // The session is updated before the vendor is written to the cache. globalAccount is
            // stored as the text of its Long value, so any fractional part is dropped. For
            // example, 250.75 becomes "250".
            override suspend fun saveCallResult(networkObj: Vendor) {
                sessionManager.setUserAmount(networkObj.globalAccount.toLong().toString(),networkObj.onHoldAmount)
                // Only the vendor id and name are set; the other two fields are left null.
                sessionManager.setUserApp(
                    UserApp(
                        networkObj.vendorId,
                        networkObj.vendorName, null, null
                    )
                )
                vendorDao.insertUserVendor(networkObj)
            }
            override fun buildViewState(
                resultObj: Vendor?,
                stateEvent: StateEvent?
            ): DataState<MainViewState>{
                // This repeats the amount update from saveCallResult, using whatever object
                // reaches buildViewState. The !! throws if resultObj is null.
                sessionManager.setUserAmount(resultObj!!.globalAccount.toLong().toString(),resultObj.onHoldAmount)

                return DataState.data(
                    Response(
                        context.getString(R.string.operation_done)
                        ,ViewState.Empty(),MessageType.PolicyDefault()
                    )
                    ,stateEvent = stateEvent
                )
            }
        }.result
    }

    // The flow emits exactly one DataState, from either handleSuccess or handleError, for the
    // single API call.
    override fun changePassword(
        stateEvent: StateEvent,
        oldPassword: String?,
        newPassword: String?
    ): Flow<DataState<ChangePasswordViewState>?> = flow {
        webService = ApiClient.topiliService
        val apiResult = safeApiCall(Dispatchers.IO) {
            // The body has exactly two keys, and a null password is sent as a null value rather
            // than left out.
            val infos = HashMap<String, String?>()
            infos["oldPassword"] = oldPassword
            infos["newPassword"] = newPassword
            webService.changeUserPassword(
                "Bearer ${sessionManager.user.value?.accessToken}"  , getLanguage(), infos)
        }

        emit(
            object : ApiResponseHandler<ChangePasswordViewState, GenericResponse>(
                apiResult, stateEvent
            ) {

                // Success returns ViewState.Dismissed rather than Empty, with the confirmation
                // string as the message.
                override suspend fun handleSuccess(
                    response: GenericResponse
                )
                : DataState<ChangePasswordViewState> {
                    return DataState.data(
                        Response(
                            context.getString(R.string.operation_done)
                            ,ViewState.Dismissed(),MessageType.PolicyDefault()
                        )
                        ,stateEvent = stateEvent
                    )
                }
                // Unlike success, an error keeps the dialog open and passes the server's message (the
                // error body's msg, else stateEvent.errorInfo()) through ChangePasswordViewState.
                override fun handleError(response: ApiResult.ApiResponseBody): DataState<ChangePasswordViewState> {
                    // runCatching means a body that Gson cannot parse still yields
                    // stateEvent.errorInfo() instead of throwing out of handleError.
                    return DataState.data(Response(
                        null
                        ,ViewState.Empty(),MessageType.ErrorDetailsDefault()
                    )
                        ,ChangePasswordViewState(runCatching { Gson().fromJson(response.body, GenericResponse::class.java)?.message }.getOrNull() ?: stateEvent.errorInfo())
                        ,stateEvent
                    )
                }

            }
                .handle()
        )
    }

    // The day totals travel inside ViewState.TransactionListState in the Response, not in a
    // MainViewState. Because handleError is not overridden, errors get the handler's default
    // handling.
    override fun loadDayTotals(stateEvent: StateEvent): Flow<DataState<MainViewState>?> = flow {

        webService = ApiClient.topiliService
        val apiResult = safeApiCall(Dispatchers.IO) {

            webService.getTopUpDayTotals(
                "Bearer ${sessionManager.user.value?.accessToken}"  , getLanguage())
        }

        emit(
            object : ApiResponseHandler<MainViewState, List<DailyTransaction>>(
                apiResult, stateEvent
            ) {

                override suspend fun handleSuccess(
                    response: List<DailyTransaction>
                )
                : DataState<MainViewState> {
                    return DataState.data(
                        Response(
                            "Getting daily transaction list"
                            ,ViewState.TransactionListState(response)
                            ,MessageType.PolicyDefault()
                        )
                        ,stateEvent = stateEvent
                    )
                }
            }
                .handle()
        )
    }

    // This reads only the local cache, filtered by the session user's name, and makes no network
    // call. The !! throws if no user is in the session.
    override fun loadCachedProducts(stateEvent: StateEvent): Flow<DataState<MainViewState>?> = flow {

        val cacheResult = safeCacheCall(Dispatchers.IO) {
            productDao.getProducts(sessionManager.user.value!!.userName)
        }

        emit(
            object : CacheResponseHandler<MainViewState, List<Product>>(
                cacheResult, stateEvent
            ) {

                override suspend fun handleSuccess(
                    resultObj: List<Product>
                )
                : DataState<MainViewState> {
                    // The product list is stored in ProductManager before the DataState is built,
                    // the same as ProductNetworkFetcher.buildViewState.
                    productManager.setProductList(resultObj)
                    return DataState.data(
                        Response(
                            "Getting the product list"
                            ,ViewState.Empty()
                            ,MessageType.PolicyDefault()
                        )
                        ,MainViewState(resultObj)
                        ,stateEvent
                    )
                }
            }
                .handle()
        )
    }

    // The stored id uses the key "notification_id" plus the user name, so each user tracks their
    // own last notification. A value of -1 means none is stored yet, so any notification id of 0
    // or more counts as new.
    override fun loadNotifications(stateEvent: StateEvent): Flow<DataState<MainViewState>?> = flow {

        webService = ApiClient.topiliService
        val apiResult = safeApiCall(Dispatchers.IO) {
            // The last stored id is sent to the server with the request.
            val notificationId = sharedPreferences.getInt("notification_id"+sessionManager.user.value!!.userName,
                -1)
            webService.getLastPopup(
                "Bearer ${sessionManager.user.value?.accessToken}" , getLanguage(),
                notificationId)
        }

        emit(
            object : ApiResponseHandler<MainViewState, NotificationResponse>(
                apiResult, stateEvent
            ) {

                override suspend fun handleSuccess(
                    notification: NotificationResponse
                )
                        : DataState<MainViewState> {
                    // The stored id is read again here, because the value read in the apiCall
                    // lambda is not in scope.
                    val notificationId = sharedPreferences.getInt("notification_id"+sessionManager.user.value!!.userName,
                        -1)
                    // Only a notification newer than the last one stored for this user is shown
                    if(notificationId < notification.id!!){
                        // The new id is saved before returning, so the next load treats it as
                        // seen. For example, with 5 stored and 7 received, 7 is saved and
                        // NotificationState is returned; receiving 7 again then gives the Empty
                        // branch.
                        sharedPreferences.edit().putInt("notification_id"+sessionManager.user.value!!.userName,
                        notification.id!!)
                            .apply()
                        return DataState.data(
                            Response(
                                null
                                ,ViewState.NotificationState(notification)
                                ,MessageType.PolicyDefault()
                            )
                            ,stateEvent = stateEvent
                        )
                    }else{
                        // A notification that is not newer gives an Empty view state with no
                        // message, so nothing is shown.
                        return DataState.data(
                            Response(
                                null
                                ,ViewState.Empty()
                                ,MessageType.ErrorDetailsDefault()
                            )
                            ,stateEvent = stateEvent
                        )
                    }
                }
                // A server error is turned into the same message-less Empty state as an old
                // notification, so the user sees nothing.
                override fun handleError(response: ApiResult.ApiResponseBody): DataState<MainViewState> {
                    return  DataState.data(
                        Response(
                            null
                            ,ViewState.Empty()
                            ,MessageType.ErrorDetailsDefault()
                        )
                        ,stateEvent = stateEvent
                    )
                }
            }
                .handle()
        )
    }

    // Loads the vendor's product list through ProductNetworkFetcher, falling back to the
    // current user's cached products.
    override fun loadProducts(stateEvent: StateEvent): Flow<DataState<MainViewState>?> {
            // The cache call reads with the session user's name, which matches the userName tag
            // that saveCallResult writes on each product.
            webService = ApiClient.topiliService
            return ProductNetworkFetcher(dispatcher = Dispatchers.IO,
                stateEvent = stateEvent,
                apiCall = {webService.getProductsVendorList(
                    "Bearer ${sessionManager.user.value?.accessToken}" ,
                    getLanguage())},
                cacheCall = { productDao.getProducts(sessionManager.user.value!!.userName)} ).result
    }
}
