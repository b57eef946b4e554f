/*
 * Runs network and local-database calls so that callers get a result object rather than an
 * exception, and builds dialog error states. safeApiCall and safeCacheCall each move to the given
 * dispatcher, run the block under a timeout and map every caught throwable to a fixed result.
 * safeApiCall reads HTTP error bodies through errorMessageOf.
 */
package com.raldario.topiliV02.repository

import com.raldario.topiliV02.util.ApiResult
import com.raldario.topiliV02.util.CacheResult
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.UIComponentType
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException

// Helper methods

suspend fun <T> safeApiCall(dispatcher: CoroutineDispatcher, block: suspend () -> T): ApiResult<T> {
    return withContext(dispatcher) {
        try {
            withTimeout(50000L) {
                ApiResult.SuccessResult(block())
            }
        } catch (throwable: Throwable) {
            // A timeout gives code 408, and an HTTP 404 gets the generic message instead of the
            // server's body. A throwable of no listed type gives a null code with the generic
            // message.
            when (throwable) {
                is TimeoutCancellationException -> {
                    val code = 408
                    ApiResult.ApiResponseBody(code, "Network timeout")
                }
                is IOException -> {
                    ApiResult.ConnectionErrorResult
                }
                is HttpException -> {
                    val code = throwable.code()
                    if (code == 404){
                        ApiResult.ApiResponseBody(code, "Service indisponible \n\nContactez le support")
                    }else {
                        ApiResult.ApiResponseBody(code, errorMessageOf(throwable))
                    }

                }
                else -> {
                    ApiResult.ApiResponseBody(null, "Service indisponible \n\nContactez le support")
                }
            }
        }
    }
}

// Returns the raw error body of the response, or null when there is none
private fun errorMessageOf(throwable: HttpException): String? {
    return try {
        // If reading the body throws, the generic message is returned in its place.
        throwable.response()?.errorBody()?.string()
    } catch (exception: Exception) {
        "Service indisponible \n\nContactez le support"
    }
}

/**
 * The type parameter ViewState hides the util type of the same name, so uiComponentType names that
 * type by its full path.
 */
fun <ViewState> errorResponse(
    message: String,
    uiComponentType: com.raldario.topiliV02.util.ViewState,
    stateEvent: StateEvent?
): DataState<ViewState> {
    return DataState.ResultFactory.error(
        ErrorInfo(
            message,
            uiComponentType,
            ErrorType.ErrorShowDialog()
        ),
        stateEvent = stateEvent
    )
}

suspend fun <T> safeCacheCall(dispatcher: CoroutineDispatcher, block: suspend () -> T): CacheResult<T> {
    return withContext(dispatcher) {
        try {
            // Local calls get 2 seconds, against 50 for network calls. A timeout yields Cache
            // timeout and any other failure yields the generic message.
            withTimeout(2000L) {
                CacheResult.Success(block())
            }
        } catch (throwable: Throwable) {
            when (throwable) {
                is TimeoutCancellationException -> {
                    CacheResult.Error("Cache timeout")
                }
                else -> {
                    CacheResult.Error("Service indisponible \n\nContactez le support")
                }
            }
        }
    }
}
