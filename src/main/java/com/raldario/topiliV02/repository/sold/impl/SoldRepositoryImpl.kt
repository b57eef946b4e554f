/*
 * Loads the sold voucher products for the signed-in user through a NetworkBoundResource subclass.
 * The API call sends the user's access token and androidId, and the cache call reads stored sold
 * products by user name. saveCallResult replaces the stored rows with the response's products plus
 * one added entry. buildViewState wraps the list it is given in a SoldViewState. Both calls read
 * the session user when they run, so that user must be set by then.
 */
package com.raldario.topiliV02.repository.sold.impl

import android.content.Context
import android.util.Log
import com.raldario.topiliV02.model.ProductAccount
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.resource.ResourceService
import com.raldario.topiliV02.network.response.SoldResponse
import com.raldario.topiliV02.persistence.ProductDao
import com.raldario.topiliV02.repository.LocalizedContextHolder
import com.raldario.topiliV02.repository.NetworkBoundResource
import com.raldario.topiliV02.data.remote.soldVoucher.SoldVoucherService
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.main.topUpVoucher.sold.state.SoldViewState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.toStringList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class SoldRepositoryImpl

constructor(
    private var webService: ResourceService,
    private val productDao: ProductDao,
    productManager: ProductManager,
    sessionManager: SessionManager,
    context: Context
) : LocalizedContextHolder(sessionManager, context), SoldVoucherService {


    override fun loadSoldVouchers(stateEvent: StateEvent): Flow<DataState<SoldViewState>?> {

        // Each load replaces the injected service with the one from ApiClient, so the API lambda
        // below calls that client.
        webService = ApiClient.getTopiliService()
        // SoldProductFlow is abstract, so an empty anonymous subclass is created and its result
        // flow is returned.
        return object : SoldProductFlow(
            stateEvent, { webService.getAccountProducts("Bearer " + sessionManager.user.value!!.accessToken, androidId) },
            dispatcher = Dispatchers.IO, stateEvent = stateEvent, cacheCall = { productDao.getSoldProducts(sessionManager.user.value!!.userName) }
        ) {}.result
    }

    private abstract inner class SoldProductFlow(
        private val event: StateEvent,
        apiCall: suspend () -> SoldResponse,
        dispatcher: CoroutineDispatcher,
        stateEvent: StateEvent,
        cacheCall: (suspend () -> List<ProductAccount>)
    ) : NetworkBoundResource<SoldResponse, List<ProductAccount>, SoldViewState>(
        dispatcher = dispatcher,
        stateEvent = stateEvent,
        apiCall = apiCall,
        cacheCall = cacheCall
    ) {

        /**
         * The list is wrapped as given, null included, and no message is attached.
         */
        override fun buildViewState(resultObj: List<ProductAccount>?, stateEvent: StateEvent?): DataState<SoldViewState> {
            return DataState.data(
                null,
                SoldViewState(resultObj),
                stateEvent
            )
        }

        override suspend fun saveCallResult(response: SoldResponse) {
            withContext(Dispatchers.IO) {
                var products = response.products

                // If response.products is null, nothing is deleted or inserted, so the stored rows
                // stay as they were. toMutableList makes a copy, so the added entry never changes
                // response.products.
                products?.toMutableList()?.let {

                    // This adds one row built from response.normal, so a response with 3 products
                    // stores 4 rows.
                    it.add(ProductAccount("Jeux et Cartes", null, response.normal, "-1"))

                    Log.e(TAG, it.toStringList().toString())
                    // The delete finishes before any insert starts. withContext then waits for
                    // every launched insert before it returns.
                    productDao.deleteSoldProducts()
                    for (product in it) {
                        launch {
                            // Failed inserts are ignored
                            try {
                                // The note is set to the same userName that the cache call filters
                                // on, so these rows are the ones it reads back.
                                product.note = sessionManager.user.value!!.userName
                                productDao.insertSoldProduct(product)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }


            }
        }
    }

}
