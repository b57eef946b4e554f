/*
 * Wraps one network fetch in a Flow that shows cached data before and after it. The flow first
 * emits the cache with no state event, then runs apiCall. Failures and null results become error
 * states, while a non-null result is handed to the subclass's saveCallResult. It ends by reading
 * the cache again and emitting it with the state event attached, which marks the job complete.
 * Subclasses supply saveCallResult and buildViewState, and cacheCall must read what saveCallResult
 * stored for the last emission to show fresh data.
 */
package com.raldario.topiliV02.repository

import com.raldario.topiliV02.util.ApiResult
import com.raldario.topiliV02.util.CacheResultHandler
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.Response
import com.raldario.topiliV02.util.MessageType
import com.raldario.topiliV02.util.StateEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class NetworkBoundResource<NetworkObj, CacheObj, ViewState>(
    // dispatcher for background tasks
    private val dispatcher: CoroutineDispatcher,
    private val stateEvent: StateEvent,
    // create the apiCall() call here
    private val apiCall: (suspend () -> NetworkObj?),
    // create the cacheCall() call here
    private val cacheCall: (suspend () -> CacheObj?),
    // not used
    refresh: Boolean = false
) {

    val TAG: String = "AppDebug"

    val result: Flow<DataState<ViewState>?> = flow {

        // ************ EMIT CACHE BEFORE THE NETWORK CALL ************
        emit(returnCache(false))

        val apiResult = safeApiCall(dispatcher) {
            apiCall.invoke()
        }

        // Each ApiResult kind maps to its own message and MessageType, and only a Success carrying
        // a value leads to saving.
        if (apiResult is ApiResult.GenericError) {
            emit(
                buildError(
                    apiResult.errorMessage ?: "Service indisponible \n\nContactez le support",
                    MessageType.Error(),
                    stateEvent
                )
            )
        } else if (apiResult is ApiResult.NetworkError) {
            emit(buildError("Problème de connexion", MessageType.NetworkError(), stateEvent))
        } else if (apiResult is ApiResult.Success) {
            // A successful call with no body is treated the same as a generic service error.
            if (apiResult.value == null) {
                emit(buildError("Service indisponible \n\nContactez le support", MessageType.Error(), stateEvent))
            } else {
                // Nothing is emitted here, and the saved data reaches the collector only through
                // the final cache read below.
                saveCallResult(apiResult.value as NetworkObj)
            }
        }

        // ************ EMIT VIEW STATE FROM CACHE ************
        emit(returnCache(true))
    }


    /** A failed network call: its message is shown, and the cached state follows. */
    fun buildError(message: String, errorType: ErrorType, stateEvent: StateEvent?): DataState<ViewState> =
        DataState.error(Response(message, com.raldario.topiliV02.util.ViewState.Idle(), errorType), stateEvent)

    /**
     * Turns the cached object into the emitted state, and the given state event decides whether
     * that state closes the job.
     */
    abstract fun buildViewState(cacheObj: CacheObj?, stateEvent: StateEvent?): DataState<ViewState>?

    suspend fun returnCache(refresh: Boolean): DataState<ViewState>? {
        val cacheResult = safeCacheCall(dispatcher) {
            cacheCall.invoke()
        }
        // the state event is only handed on when the job is complete
        var jobCompleteMarker: StateEvent? = null
        // For example, the opening emission passes false, so handleSuccess builds state with a
        // null event, while the closing one passes true and carries stateEvent.
        if (refresh) {
            jobCompleteMarker = stateEvent
        }
        return (object : CacheResultHandler<CacheObj, ViewState>(
            response = cacheResult,
            stateEvent = jobCompleteMarker
        ) {
            override suspend fun handleSuccess(resultObj: CacheObj): DataState<ViewState>? {
                return buildViewState(resultObj, jobCompleteMarker)
            }

        }).handle()
    }

    /**
     * Called only with a non-null network result, before the final cache read.
     */
    abstract suspend fun saveCallResult(networkObj: NetworkObj)

}
