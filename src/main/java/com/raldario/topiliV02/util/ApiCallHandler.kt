package com.raldario.topiliV02.util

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

    open fun handleError(response: ApiResult.ApiResponseBody): DataState<ViewState>? =
        errorState(response.body ?: "Service indisponible \n\nContactez le support")

    private fun errorState(message: String): DataState<ViewState> =
        DataState.error(
            Response<Any>(message, ViewState.Dismissed(), ErrorType.ErrorDetailsDefault()),
            stateEvent
        )
}
