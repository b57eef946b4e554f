/*
 * Serves the complaint screen: submitComplaint posts one complaint and getComplaints loads the
 * list of complaint types. Both send the session's access token as a Bearer header along with
 * androidId. submitComplaint runs its call through safeApiCall and emits a single DataState built
 * by ApiCallHandler. getComplaints hands its network and cache calls to NetworkBoundResource and
 * returns that resource's result, storing network lists in the DAO without waiting for the writes.
 */
package com.raldario.topiliV02.repository.complain.implementation

import android.content.Context
import android.util.Log
import com.raldario.topiliV02.R
import com.raldario.topiliV02.resource.ResourceService
import com.raldario.topiliV02.model.ComplaintEntity
import com.raldario.topiliV02.model.ComplaintType
import com.raldario.topiliV02.persistence.ComplaintTypeDao
import com.raldario.topiliV02.repository.LocalizedContextHolder
import com.raldario.topiliV02.repository.NetworkBoundResource
import com.raldario.topiliV02.repository.complain.ComplainRepository
import com.raldario.topiliV02.repository.safeApiCall
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.main.complain.event.ComplainViewState
import com.raldario.topiliV02.util.ApiCallHandler
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.UIComponentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ComplainRepositoryImpl
constructor(
    private val webService: ResourceService,
    private val complainDao: ComplaintTypeDao,
    sessionManager: SessionManager,
    context: Context) : LocalizedContextHolder(sessionManager, context), ComplainRepository {

    override fun submitComplaint(
        stateEvent: StateEvent,
        complaintEntity: ComplaintEntity
    ): Flow<DataState<ComplainViewState>?> =
        flow {
            // The request runs on the IO dispatcher under safeApiCall's 50-second timeout, so a
            // failure arrives as an ApiResult, not as an exception thrown into the flow.
            val apiResult = safeApiCall(Dispatchers.IO) {
                webService.sendComplaint(
                    "Bearer ${sessionManager.user.value?.accessToken}",
                    androidId,
                    complaintEntity
                )
            }

            emit(
                object : ApiCallHandler<ComplainViewState, Any?>(
                    apiResult,
                    stateEvent = stateEvent
                ) {
                    // On success the response body is dropped, and the state carries only the
                    // localized success string with a Dismissed component.
                    override suspend fun handleSuccess(data: Any?): DataState<ComplainViewState> {
                        return DataState.ResultFactory.success(
                            ErrorInfo(
                                context.getString(R.string.success),
                                UIComponentType.Dismissed(),
                                ErrorType.PolicyDefault()
                            ),
                            data = null,
                            stateEvent = stateEvent
                        )
                    }

                }.handle()
            )
        }

    override fun getComplaints(stateEvent: StateEvent): Flow<DataState<ComplainViewState>?> {
        // Holds the list from the last saveCallResult call, which buildViewState prefers to its own
        // resultObj (the inserts may not be written yet). Until then the cached list is shown.
        var complainTypes: List<ComplaintType>? = null

        // Each call of getComplaints gets its own complainTypes variable, shared only by the two
        // overrides of this one resource, so separate requests do not see each other's lists.
        return object : NetworkBoundResource<List<ComplaintType>, List<ComplaintType>, ComplainViewState>(
            Dispatchers.IO,
            stateEvent = stateEvent,
            apiCall = {
                webService.getComplaintTypes(
                    "Bearer ${sessionManager.user.value?.accessToken}",
                    androidId
                )
            },
            cacheCall = { complainDao.getAllComplaintTypes() }
        ) {
            override suspend fun saveCallResult(resultObj: List<ComplaintType>) {
                complainTypes = resultObj

                // The inserts run in a new scope and are not awaited, so saveCallResult returns
                // before the rows are written.
                CoroutineScope(Dispatchers.IO).launch {
                    for (complaintType in resultObj) {
                        // Each row is inserted in its own child coroutine with its own try, so a
                        // failing row is logged and skipped while the other rows are still
                        // written.
                        launch {
                            try {
                                complainDao.insertComplaintType(complaintType)
                            } catch (exception: Exception) {
                                Log.e(TAG, "Error when inserting the complain type who has the ID ${complaintType.idComplaintType}")
                            }
                        }
                    }
                }

            }

            override fun buildViewState(resultObj: List<ComplaintType>?, stateEvent: StateEvent?):DataState<ComplainViewState>
            {
                // The message is a placeholder paired with an Empty component and ErrorType.None.
                // For example, if the cache holds 2 old types and the network returned 3, then
                // once saveCallResult has run the state carries the 3, whatever list resultObj
                // holds.
                return DataState.ResultFactory.success(
                    ErrorInfo(
                        "not important",
                        UIComponentType.Empty(),
                        ErrorType.None()
                    ),
                    data = ComplainViewState(complaintTypes = complainTypes ?: resultObj),
                    stateEvent = stateEvent)
            }
        }.result
    }

}
