/*
 * Fetches game vendors and game products from ResourceService, sending the session's bearer token
 * and the device androidId. Each fetch hands a network call and a DAO cache query to a
 * NetworkBoundResource and returns that resource's result flow. Each resource subclass has
 * saveCallResult store the network list in a captured local. When a state event is present,
 * buildViewState reads that local before the cached result. Network lists are written to the DAOs
 * on a new IO scope with one coroutine per item. Voucher purchases skip caching: safeApiCall makes
 * the request and an ApiCallHandler turns the response into a DataState, updating the session
 * balance on success.
 */
package com.raldario.topiliV02.repository.gameAndCards.implementation

import android.content.Context
import android.util.Log

import com.raldario.topiliV02.model.GamesAndCards
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.resource.ResourceService
import com.raldario.topiliV02.network.response.CommandVoucherResponse
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.persistence.ProductDao
import com.raldario.topiliV02.persistence.VendorDao
import com.raldario.topiliV02.repository.LocalizedContextHolder
import com.raldario.topiliV02.repository.NetworkBoundResource
import com.raldario.topiliV02.repository.game.GameRepository
import com.raldario.topiliV02.repository.safeApiCall
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.main.game.state.GameUiState
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.topiliV02.util.ApiCallHandler
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class GamesAndCardsRepositoryImpl(
    val webService: ResourceService,
    val gamesAndCardsDao: VendorDao,
    val productDao: ProductDao,
    context: Context,
    sessionManager: SessionManager
) : LocalizedContextHolder(sessionManager, context), GameRepository {

    /**
     * Returns GameUiState flows whose first constructor slot holds the vendor list. The token is
     * read from sessionManager inside apiCall, so it reflects the user at the time the call runs.
     */
    override fun getGames(stateEvent: StateEvent): Flow<DataState<GameUiState>?> {
        // Holds the latest network result so the view state can be built from it
        var gamesAndCardsList : List<GamesAndCards>? = null
        return object : NetworkBoundResource<List<GamesAndCards>, List<GamesAndCards>, GameUiState> (
            Dispatchers.IO,
            stateEvent = stateEvent,
            apiCall = {
                val accessToken = "Bearer ${sessionManager.user.value?.accessToken}"
                webService.getGamesAndCards(token = accessToken, androidId = androidId)
            },
            cacheCall = { gamesAndCardsDao.getAllVendors() }
        ) {

            override fun buildViewState(
                resultObj: List<GamesAndCards>?,
                stateEvent: StateEvent?
            ): DataState<GameUiState> {

                // With a non-null state event, the list saved by saveCallResult wins and resultObj
                // is used only when nothing was saved. With a null state event, resultObj is used
                // as is. For example, if the network gave 3 vendors and the cache gave 5, a set
                // state event yields the 3.
                val shops = if (stateEvent != null) gamesAndCardsList ?: resultObj else resultObj
                // The ErrorInfo carries a fixed message and an empty view state. The shops go in
                // the first GameUiState slot, and the other two slots are null.
                return DataState.ResultFactory.data(
                    ErrorInfo(
                        errorMessage = "not important",
                        viewState = ViewState.Empty(),
                        errorType = ErrorType.PolicyDefault()
                    ),
                    data = GameUiState(
                        shops, null, null
                    ),
                    stateEvent
                )

            }

            // The list is assigned before any insert starts, so buildViewState can use it at once.
            // The launch is not awaited, so this method can return before the rows are written.
            override suspend fun saveCallResult(networkObj: List<GamesAndCards>) {
                gamesAndCardsList = networkObj
                CoroutineScope(Dispatchers.IO).launch {
                    networkObj.forEach { gamesAndCards ->
                        launch {
                            // Each insert runs in its own child coroutine and catches its own
                            // exception. A failure on one vendor is only logged and leaves the
                            // sibling inserts running.
                            try {
                                gamesAndCardsDao.insertVendor(gamesAndCards)
                            }catch (e : Exception){
                                Log.w(TAG, "Failed to insert the gameOrCard object to the data base who has the name : ${gamesAndCards.name}")
                            }
                        }
                    }
                }
            }
        }.result
    }

    override fun getGameDetails(stateEvent: StateEvent, productName: String): Flow<DataState<GameUiState>?> {
        // Holds the latest network result so the view state can be built from it
        var itemsList: List<Product>? = null
        return object : NetworkBoundResource<List<Product>, List<Product>, GameUiState>(
            Dispatchers.IO,
            stateEvent = stateEvent,
            apiCall = {
                val accessToken = "Bearer ${sessionManager.user.value?.accessToken}"
                webService.searchProductsByName(
                    token = accessToken,
                    androidId = androidId,
                    productName = productName
                )
            },
            cacheCall = {
                productDao.searchProducts(query = sessionManager.user.value!!.userName, productName = productName)
            }
        ) {

            override fun buildViewState(resultObj: List<Product>?, stateEvent: StateEvent?): DataState<GameUiState> {
                // This follows the same preference rule as getGames, but the items go in the third
                // GameUiState slot.
                val items = if (stateEvent != null) itemsList ?: resultObj else resultObj
                return DataState.ResultFactory.data(
                    ErrorInfo(
                        errorMessage = "not important",
                        viewState = ViewState.Empty(),
                        errorType = ErrorType.PolicyDefault()
                    ),
                    data = GameUiState(
                        null, null, items
                    ),
                    stateEvent
                )
            }

            override suspend fun saveCallResult(networkObj: List<Product>) {
                itemsList = networkObj
                CoroutineScope(Dispatchers.IO).launch {
                    networkObj.forEach { product ->
                        launch {
                            try {
                                // Before insertion, each product gets categoryName "Game" and the
                                // user's userName in imageUrl. The userName is the same value
                                // cacheCall passes to searchProducts as query.
                                product.categoryName = "Game"
                                product.imageUrl =  sessionManager.user.value!!.userName
                                productDao.insertProduct(product)
                            }catch (e : Exception){
                                Log.w(TAG, "Failed to insert the gameOrCard object to the data base who has the name : ${product.productName}")
                            }
                        }
                    }
                }
            }
        }.result
    }

    /**
     * Each collection emits exactly one DataState: the safeApiCall result wrapped in an
     * ApiCallHandler, whose handle() output is emitted.
     */
    override fun purchaseVoucher(stateEvent: StateEvent, voucherCommand: VoucherCommand): Flow<DataState<GameUiState>?> = flow {
        val apiResponse = safeApiCall(Dispatchers.IO){
            val accessToken = "Bearer ${sessionManager.user.value?.accessToken}"
            webService.sendGameVoucherCommand(accessToken,androidId,voucherCommand)
        }
        emit(
            object : ApiCallHandler<GameUiState, CommandVoucherResponse>(
                response = apiResponse,
                stateEvent = stateEvent
            ) {

                override suspend fun handleSuccess(response: CommandVoucherResponse): DataState<GameUiState> {
                    // If the vendor or its global account is missing, the stored balance is kept.
                    sessionManager.setUserAmount(response.vendor?.globalAccount?.toLong()?.toString(),response.vendor?.onHoldAmount)
                    // Each returned voucher is wrapped as a dialog item. A null voucher list
                    // leaves the list empty.
                    val products = mutableListOf<VoucherItemForDialog>()
                    response.vouchers?.let{
                        it.forEach { voucher ->
                            products.add(VoucherItemForDialog(voucher))
                        }
                    }
                    // On success, the server message and a ProductHistoryState with the product
                    // name and vouchers travel inside ErrorInfo, while data is a default
                    // GameUiState. A null productName throws here.
                    return DataState.ResultFactory.data(
                        ErrorInfo(
                            response.message,
                            ViewState.ProductHistoryState(
                                response.productName!!,
                                products
                            ),
                            ErrorType.PolicyDefault()
                        ),
                        data = GameUiState(),
                        stateEvent
                    )
                }
            }.handle()
        )
    }

}
