package com.raldario.topiliV02.util

/**
 * Outcome of a network call (see repository.safeApiCall): its value (SuccessResult, also seen as
 * Success), an HTTP error with the status code and the error body (ApiResponseBody, also seen as
 * GenericError, Error and Failure), or no connection (ConnectionErrorResult, also NetworkError).
 */
sealed class ApiResult<out T> {

    open class Success<out T>(val value: T) : ApiResult<T>()

    class SuccessResult<out T>(value: T) : Success<T>(value)

    interface Error {
        val errorBody: String?
    }

    interface Failure {
        val body: String?
    }

    open class GenericError(val code: Int?, val errorMessage: String?) : ApiResult<Nothing>()

    class ApiResponseBody(code: Int?, override val body: String?) : GenericError(code, body), Error, Failure {
        override val errorBody: String? get() = body
    }

    open class NetworkError : ApiResult<Nothing>()

    object ConnectionErrorResult : NetworkError()
}
