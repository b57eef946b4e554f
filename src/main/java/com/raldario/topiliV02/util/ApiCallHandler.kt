package com.raldario.topiliV02.util

import com.google.gson.Gson
import com.raldario.topiliV02.network.GenericResponse

/**
 * Turns the result of a network call into the DataState that the view model receives: a value
 * goes to handleSuccess, an HTTP error to handleError, a lost connection to a connection message.
 */
abstract class ApiCallHandler<ViewState, Data>(
    private val response: ApiResult<Data?>,
    private val stateEvent: StateEvent?
) {

    suspend fun handle(): DataState<ViewState>? {
        return when (response) {
            is ApiResult.Success -> {
                val value = response.value
                if (value == null) {
                    errorState("Service indisponible \n\nContactez le support")
                } else {
                    handleSuccess(value)
                }
            }
            is ApiResult.ApiResponseBody -> handleError(response)
            is ApiResult.GenericError -> errorState(response.errorMessage ?: "Service indisponible \n\nContactez le support")
            is ApiResult.NetworkError -> errorState("Problème de connexion")
        }
    }

    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>?

    /** Shows the server's message when the body carries one, else the body as it is. */
    open fun handleError(response: ApiResult.ApiResponseBody): DataState<ViewState>? =
        errorState(runCatching { Gson().fromJson(response.body, GenericResponse::class.java)?.message }.getOrNull()
            ?: response.body ?: "Service indisponible \n\nContactez le support")

    private fun errorState(message: String): DataState<ViewState> =
        DataState.error(
            Response<Any>(message, ViewState.Dismissed(), ErrorType.ErrorDetailsDefault()),
            stateEvent
        )
}
