package com.raldario.topiliV02.util

/**
 * Turns the result of a local read into a DataState: a value goes to handleSuccess, nothing found
 * to handleUnavailable, a failed read to handleFailure.
 */
abstract class CacheCallHandler<ViewState, Data>(
    private val response: CacheResult<Data?>,
    private val stateEvent: StateEvent?
) {

    suspend fun handle(): DataState<ViewState>? {
        return when (response) {
            is CacheResult.Success -> {
                val value = response.value
                if (value == null) handleUnavailable(CacheResult.Unavailable) else handleSuccess(value)
            }
            is CacheResult.Unavailable -> handleUnavailable(response)
            is CacheResult.Error -> handleFailure(response)
        }
    }

    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>?

    /** Nothing cached: no data and no message; the job ends. */
    open suspend fun handleUnavailable(result: CacheResult.Unavailable): DataState<ViewState>? =
        DataState.data(null, null, stateEvent)

    open suspend fun handleFailure(result: CacheResult.Error): DataState<ViewState>? =
        DataState.error(
            Response<Any>(result.message, ViewState.Dismissed(), ErrorType.ErrorDetailsDefault()),
            stateEvent
        )
}

/** CacheCallHandler with its type parameters in the other order (cached data first). */
abstract class CacheResultHandler<Data, ViewState>(
    response: CacheResult<Data?>,
    stateEvent: StateEvent?
) : CacheCallHandler<ViewState, Data>(response, stateEvent)
