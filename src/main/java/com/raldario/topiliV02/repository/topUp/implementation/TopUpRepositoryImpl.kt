/*
 * Runs two top-up requests, a check of an existing operation and a new submission, each as a cold
 * flow that emits one DataState per collection. Both take the same path: a bearer-authorized call
 * through safeApiCall on the IO dispatcher, then an ApiCallHandler. Its success branch stores the
 * returned balances in the session and wraps the response in a TopUpViewState. Its error branch
 * hands the raw body to buildTopUpResult, which reparses it, also refreshes the balances, picks
 * how the message is shown and extracts amounts from the message text through parseTopUpState.
 */
package com.raldario.topiliV02.repository.topUp.implementation

import android.content.Context
import com.google.gson.Gson
import com.raldario.topiliV02.model.TopUpEntity
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.resource.ResourceService
import com.raldario.topiliV02.network.response.TopUpResponse
import com.raldario.topiliV02.repository.LocalizedContextHolder
import com.raldario.topiliV02.data.remote.topUp.TopUpService
import com.raldario.topiliV02.repository.safeApiCall
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.Confirmable
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpAmount
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpEvent
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpViewState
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

class TopUpRepositoryImpl
constructor(
    private var webService: ResourceService,
    sessionManager: SessionManager,
    context: Context
) : TopUpService, LocalizedContextHolder(sessionManager, context) {

    // Checks operation idOperation; no request is sent until the flow is collected, and each
    // collection sends a new one. With a null callback, an error message is never tied to a
    // callback.
    override fun checkTopUp(
        stateEvent: StateEvent,
        idOperation: String,
        callback: Confirmable?
    ): Flow<DataState<TopUpViewState>?> = flow {
        // The injected service is overwritten before any request in both methods, so requests go
        // through ApiClient.topiliService.
        webService = ApiClient.topiliService

        val apiResponse = safeApiCall(IO) {
            // The !! throws when the session holds no user.
            val token = "Bearer ${sessionManager.user.value!!.accessToken}"
            webService.checkClientTopUp(token, idOperation, androidId)
        }

        val response = object : ApiCallHandler<TopUpViewState, TopUpResponse>(
            response = apiResponse,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(response: TopUpResponse): DataState<TopUpViewState> {
                // Unlike buildTopUpResult, a missing globalAccount is not skipped here: the null
                // Long is passed on as the string "null".
                val account: Long? = response.vendor?.globalAccount?.toLong()
                sessionManager.setUserAmount(
                    globalAmount = account.toString(),
                    onHoldAmount = response.onHoldAmount
                )
                // A success also carries the server message as message info, with a Dismissed view
                // state.
                return DataState.response(
                    messageInfo = ErrorInfo(errorMessage = response.message.toString(),
                        viewState = ViewState.Dismissed(),
                        errorType = ErrorType.PolicyDefault()),
                    data = TopUpViewState(response),
                    stateEvent = stateEvent
                )
            }

            override fun handleError(
                response: ApiResult.ApiResponseBody
            ): DataState<TopUpViewState> {
                return buildTopUpResult(stateEvent, response, callback)
            }
        }.handle()
        // Exactly one DataState is emitted, whichever branch handle() chose.
        emit(response)
    }

    // Sends topUpEntity as a new top-up along the same path as checkTopUp, but the callback is
    // required.
    override fun submitTopUp(
        stateEvent: StateEvent,
        topUpEntity: TopUpEntity,
        callback: Confirmable
    ): Flow<DataState<TopUpViewState>?> =
        flow {
            webService = ApiClient.topiliService
            val apiResponse = safeApiCall(IO) {
                // The token uses ?. here, so a missing user yields the header text "Bearer null"
                // rather than an exception.
                webService.sendTopUp(
                    "Bearer ${sessionManager.user.value?.accessToken}",
                    androidId,
                    topUpEntity
                )
            }
            val response = object : ApiCallHandler<TopUpViewState, TopUpResponse>(
                response = apiResponse,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(response: TopUpResponse): DataState<TopUpViewState> {
                    val account: Long? = response.vendor?.globalAccount?.toLong()
                    sessionManager.setUserAmount(
                        globalAmount = account.toString(),
                        onHoldAmount = response.onHoldAmount
                    )
                    return DataState.response(
                        messageInfo = ErrorInfo(errorMessage = response.message,
                            viewState = ViewState.Dismissed(),
                            errorType = ErrorType.PolicyDefault()),
                        data = TopUpViewState(response),
                        stateEvent = stateEvent
                    )
                }

                override fun handleError(
                    response: ApiResult.ApiResponseBody
                ): DataState<TopUpViewState> {
                    return buildTopUpResult(stateEvent, response, callback)
                }

            }.handle()
            emit(response)
        }

    // Turns an unsuccessful response body into a data state; unparsable bodies become an error
    private fun buildTopUpResult(
        stateEvent: StateEvent,
        response: ApiResult.ApiResponseBody,
        callback: Confirmable?
    ): DataState<TopUpViewState> {
        // Gson failures, a null message, and index or number errors in parseTopUpState all end in
        // the catch below.
        return try {
            val g = Gson()
            val body = response.body

            val result = g.fromJson(body, TopUpResponse::class.java)
            // The stored balance is refreshed even from an unsuccessful body. When globalAccount
            // is null, the stored balance is kept.
            sessionManager.setUserAmount(
                globalAmount = result.vendor?.globalAccount?.toLong()?.toString(),
                onHoldAmount = result.onHoldAmount
            )
            // The branch depends on whether the message holds a brace-delimited amount block;
            // without one the result is EmptyAmount. The !! throws when the body has no message.
            val messageInfo: ErrorInfo<Any> = when (parseTopUpState(result.message!!) is TopUpAmount.EmptyAmount) {
                true -> {
                    // The callback is attached only when one was given and the message contains
                    // the fixed network-disruption text; every other message without amounts is
                    // shown as dismissed.
                    if (callback == null || !result.message.contains("Réseau perturbé!")) {
                        ErrorInfo(
                            resolveMessage(stateEvent, result.message),
                            ViewState.Dismissed(),
                            ErrorType.ErrorDetailsDefault()
                        )
                    } else {
                        ErrorInfo(
                            resolveMessage(stateEvent, result.message),
                            ViewState.CallbackState(callback),
                            ErrorType.ErrorDetailsDefault()
                        )
                    }
                }
                // Messages that carry an amount block get ViewState.Empty instead.
                false -> {
                    ErrorInfo(
                        resolveMessage(stateEvent, result.message),
                        ViewState.Empty(),
                        ErrorType.ErrorDetailsDefault()
                    )
                }
            }
            // Parsing again cannot fail here, since the same message already parsed in the when
            // above.
            result.topUpSabbaqli = parseTopUpState(result.message)

            DataState.response(
                messageInfo = messageInfo,
                data = TopUpViewState(result),
                stateEvent = stateEvent
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The raw body text becomes the error message.
            DataState.error(
                ErrorInfo(
                    errorMessage = response.body.toString(),
                    viewState = ViewState.Dismissed(),
                    errorType = ErrorType.ErrorDetailsDefault()
                ), stateEvent = stateEvent
            )
        }

    }

    // For a TopUpError event whose entity has a null or empty idProduct, the server message is
    // replaced by a fixed text saying no product was chosen; otherwise it passes through
    // unchanged.
    private fun resolveMessage(stateEvent: StateEvent, message: String): String {
        return if (stateEvent is TopUpEvent.TopUpError && stateEvent.topUpEntityEvent.idProduct.isNullOrEmpty()) {
            "Vous n'avez pas choisir un produit"
        } else
            message
    }

    // Reads the amounts from the comma-separated fields found between braces in the message
    private fun parseTopUpState(input: String): TopUpAmount =
        if (input.contains("{") && input.contains("}")) {
            // The slice keeps the opening brace and drops the closing one, so the first field
            // starts with "{". If the first "}" comes before the first "{", substring throws.
            val subInput = input.substring(input.indexOf("{"), input.indexOf("}"))

            // Example: "{Service SABBAQLI,a,100,b,Name,c,300}" splits into seven fields and gives
            // OfferSelected(200.0, 100.0, "Name"), that is 300 − 100, then 100, then field 4.
            // Fewer than seven fields throws.
            if (subInput.contains("Service SABBAQLI")) {
                val sub = subInput.split(",")
                TopUpAmount.OfferSelected(
                    sub[6].toDouble() - sub[2].toDouble(),
                    sub[2].toDouble(),
                    sub[4]
                )
            } else {
                // Example: "{a,b,100,c,d,250}" gives AmountSelected(100.0, 150.0), that is field
                // 2, then 250 − 100. Fewer than six fields throws.
                val sub = subInput.split(",")
                TopUpAmount.AmountSelected(sub[2].toDouble(), sub[5].toDouble() - sub[2].toDouble())
            }
        } else
            TopUpAmount.EmptyAmount()

}
