/*
 * Sends a new vendor's registration data to the remote service and turns the outcome into one
 * DataState, emitted by a cold flow. Nothing runs until the flow is collected, and each collection
 * repeats the request. The call runs inside safeApiCall on Dispatchers.IO, using a bearer token
 * from the session's current user and the androidId from LocalizedContextHolder. Its result goes
 * to an anonymous ApiCallHandler, whose handle() value is emitted exactly once.
 */
package com.raldario.topiliV02.repository.register.implementation

import android.content.Context
import com.google.gson.Gson
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.RegisterEntity
import com.raldario.topiliV02.network.GenericResponse
import com.raldario.topiliV02.resource.ResourceService
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.repository.LocalizedContextHolder
import com.raldario.topiliV02.data.remote.vendor.VendorService
import com.raldario.topiliV02.repository.safeApiCall
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.main.vendorCreate.state.VendorCreateState
import com.raldario.topiliV02.util.ApiCallHandler
import com.raldario.topiliV02.util.ApiResult
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * sessionManager and context are plain constructor parameters handed to LocalizedContextHolder, so
 * the flow body's uses of them go through that base class's members.
 */
class RegisterRepositoryImpl(
    private var webService: ResourceService,
    sessionManager: SessionManager,
    context: Context
) :
    LocalizedContextHolder(sessionManager, context), VendorService {
    override fun createVendor(
        stateEvent: StateEvent,
        registerEntity: RegisterEntity
    ): Flow<DataState<VendorCreateState>?> =
        flow {
            // The service passed to the constructor is replaced by ApiClient.topiliService on every
            // collection.
            webService = ApiClient.topiliService
            // safeApiCall is given the IO dispatcher and the request lambda, and its result
            // becomes the response that ApiCallHandler works on.
            val apiResult = safeApiCall(Dispatchers.IO) {
                // When the session has no user, the null-safe chain renders the word null after
                // Bearer, and that header is still sent.
                val authorization = "Bearer ${sessionManager.user.value?.accessToken}"
                webService.addVendor(authorization, androidId, registerEntity)
            }

            // The body type is Any because handleSuccess never reads the body.
            object :
                ApiCallHandler<VendorCreateState, Any>(
                    response = apiResult,
                    stateEvent = stateEvent
                ) {
                /**
                 * Reads the raw error body as GenericResponse JSON and shows its message.
                 * Malformed JSON makes Gson throw. An empty body makes fromJson return null, so
                 * data.message throws. In both cases the catch branch shows the exception's
                 * message instead.
                 */
                override fun handleError(response: ApiResult.ApiResponseBody): DataState<VendorCreateState> {
                    try {
                        val data = Gson().fromJson(response.body, GenericResponse::class.java)
                        return DataState.error(
                            ErrorInfo(
                                data.message,
                                ViewState.Dismissed(),
                                ErrorType.ErrorDetailsDefault()
                            ),
                            stateEvent
                        )
                    } catch (e: java.lang.Exception) {
                        return DataState.error(
                            ErrorInfo(
                                e.message,
                                ViewState.Dismissed(),
                                ErrorType.ErrorDetailsDefault()
                            ),
                            stateEvent
                        )
                    }
                }

                /**
                 * Reports success through DataState.data with the localized operation_done text as
                 * a PolicyDefault message and an empty VendorCreateState.
                 */
                override suspend fun handleSuccess(response: Any): DataState<VendorCreateState> {
                    return DataState.data(
                        ErrorInfo(
                            context.getString(R.string.operation_done), ViewState.Dismissed(),
                            ErrorType.PolicyDefault()
                        ),
                        VendorCreateState(),
                        stateEvent
                    )
                }
            }.handle().also { emit(it) }
        }
}
