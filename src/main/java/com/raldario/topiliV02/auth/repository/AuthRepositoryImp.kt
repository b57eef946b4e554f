/*
 * Implements the authentication repository, where each public method returns a cold flow that
 * emits one DataState<AuthViewState> when collected. Each method points authService at
 * ApiClient.getAuthService(), runs the request through safeApiCall on the IO dispatcher, and
 * passes the result to an anonymous ApiCallHandler, whose overrides turn the success body or error
 * body into the emitted state. login writes the user to userInfoDao and the access token to
 * sharedPreferences under the key "username". checkPreviousAuthUser later reads that key and the
 * stored user back to restore a session. translateError turns server message codes into display
 * text for the password-recovery flows.
 */
package com.raldario.topiliV02.auth.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.network.GenericResponse
import com.raldario.topiliV02.network.ApiClient
import com.raldario.topiliV02.auth.AuthService
import com.raldario.topiliV02.auth.model.ActivateResponse
import com.raldario.topiliV02.auth.model.TokenResponse
import com.raldario.topiliV02.persistence.UserInfoDao
import com.raldario.topiliV02.repository.LocalizedContextHolder
import com.raldario.topiliV02.repository.auth.AuthRepository
import com.raldario.topiliV02.repository.errorResponse
import com.raldario.topiliV02.repository.safeApiCall
import com.raldario.topiliV02.repository.safeCacheCall
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.auth.state.AuthViewState
import com.raldario.topiliV02.ui.auth.state.LoginState
import com.raldario.topiliV02.util.ApiCallHandler
import com.raldario.topiliV02.util.ApiResult
import com.raldario.topiliV02.util.CacheCallHandler
import com.raldario.topiliV02.util.CacheResult
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType.ErrorDetailsDefault
import com.raldario.topiliV02.util.ErrorType.PolicyDefault
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState.Dismissed
import com.raldario.topiliV02.util.ViewState.Empty
import com.raldario.topiliV02.util.ViewState.Idle
import com.raldario.topiliV02.util.ViewState.Loading
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Date

/**
 * authService is a var because every flow reassigns it before its request; context and
 * sessionManager go to LocalizedContextHolder, and androidId is sent as the device identifier in
 * every request that needs one.
 */
class AuthRepositoryImp(
    val userInfoDao: UserInfoDao,
    var authService: AuthService,
    sessionManager: SessionManager,
    context: Context,
    val sharedPreferences: SharedPreferences
) : LocalizedContextHolder(
    sessionManager,
    context

), AuthRepository {


    /**
     * Maps a server message code to the text shown to the user: most known codes resolve to string
     * resources, "SUCCESS_OTP_SENT" and "OTP_EXPIRED_OR_NOT_EXIST" return fixed literals, and any
     * other code, including an empty one, falls to the generic unavailable-service text; for
     * example "OTP_NOT_MATCH" returns R.string.otp_not_match.
     */
    private fun translateError(message :String):String{
       // Every branch of the when below, including else, assigns mess, so this initial value is
       // never returned unchanged.
       var mess = "OTP_EXPIRED_OR_NOT_EXIST"
        when(message){
            "SUCCESS_OTP_SENT"                  -> mess = "OPT_SENT"
            "UNABLE_GENERATE_OTP"               -> mess = context.resources.getString(R.string.otp_already_exist)
            "SUCCESS_PASSWORD_CHANGED"          -> mess = context.resources.getString(R.string.success_password_changed)
            "OTP_NOT_MATCH"                     -> mess = context.resources.getString(R.string.otp_not_match)
            "OTP_EXPIRED_OR_NOT_EXIST"          -> mess = "OTP_EXPIRED_OR_NOT_EXIST"
            "INVALID_PHONE_NUMBER"              -> mess = context.resources.getString(R.string.phone_number_does_not_exist)
            "CAN_NOT_CHANGE_PASSWORD"           -> mess = context.resources.getString(R.string.can_not_change_password)
            "MAX_ATTEMPTS_PHONE_IS_BLOCKED"     -> mess = context.resources.getString(R.string.user_is_blocked)
            else -> {mess = "Service indisponible \n\nContactez le support"
            }
        }
        return mess
    }

    /**
     * Asks the server to resend the activation code for username from this device; the response
     * body is ignored, and errors use ApiCallHandler's default handling since only success is
     * overridden.
     */
    override fun resendActivationCode(
        stateEvent: StateEvent,
        username: String
    ): Flow<DataState<AuthViewState>?> = flow {

        // Reassigned on each collection, so the request uses whatever service ApiClient returns at
        // that moment rather than the one passed to the constructor.
        authService = ApiClient.getAuthService()

        val response = safeApiCall(IO) {
            val hashMap = HashMap<String, String>()
            hashMap["username"]= username
            hashMap["device"]= androidId
            authService.resendActivationCode(username = username, device = androidId)
        }

        val handleResponse = object : ApiCallHandler<AuthViewState,Any?>(
            response = response,
            stateEvent = stateEvent
        ){

            // Success is reported through DataState.data with an ErrorInfo rather than a view
            // state, so the UI shows the code_resend text as a PolicyDefault notice with a Loading
            // view state.
            override suspend fun handleSuccess(resultObj: Any?): DataState<AuthViewState>?  {
                return DataState.data(
                    error = ErrorInfo(
                        context.applicationContext.getString(R.string.code_resend),
                       viewState =  Loading(),
                        errorType = PolicyDefault()
                    ),
                    stateEvent = stateEvent
                )

            }

        }

        emit(handleResponse.handle())
    }



    /**
     * Sends the activation token and code in the body and the device id as a header; on acceptance
     * it enables the stored user and returns it.
     */
    override fun activate(stateEvent: StateEvent,  token: String, code: String): Flow<DataState<AuthViewState>?>  = flow {

        authService = ApiClient.getAuthService()

        val response = safeApiCall(IO) {
            val hashMap = HashMap<String, String>()
            hashMap["tokenValue"]= token
            hashMap["code"]= code
            authService.activate(androidHeader = androidId, body = hashMap)
        }

        val handleResponse = object : ApiCallHandler<AuthViewState,ActivateResponse>(
            response = response,
            stateEvent = stateEvent
        ){

            // A response code of 0 means the code was accepted; any other code, e.g. 1, yields the
            // same activation_code_not_correct error as an HTTP failure, with an Idle view state.
            override suspend fun handleSuccess(resultObj: ActivateResponse): DataState<AuthViewState> {
                return if(resultObj.code== 0){
                    // The flag is set before getUser so that the user handed to the view state is
                    // read after the update.
                    userInfoDao.setEnable(true)
                    val user = userInfoDao.getUser()
                    // getUser may return null when no user is stored; the view state then carries
                    // a null user and setLogging is skipped.
                    user?.setLogging(true)
                    DataState.data(
                        error = null,
                        data = AuthViewState(user = user),
                        stateEvent = stateEvent
                    )
                }else{
                    DataState.error(
                        ErrorInfo(
                            errorMessage = context.getString(R.string.activation_code_not_correct),
                            viewState = Idle(),
                            errorType = ErrorDetailsDefault()
                        ),
                        stateEvent
                    )
                }

            }

            // Every HTTP error body, whatever its code or content, is reported as an incorrect
            // activation code.
            override fun handleError(response: ApiResult.ApiResponseBody): DataState<AuthViewState> {
                return DataState.error(
                    ErrorInfo(
                        errorMessage = context.getString(R.string.activation_code_not_correct),
                        viewState = Idle(),
                        errorType = ErrorDetailsDefault()
                    ),
                    stateEvent
                )
            }

        }

        emit(handleResponse.handle())
    }



    /**
     * Starts password recovery for phoneNumber and reports the server's message code, translated,
     * in forgotPasswordMessage.
     */
    override fun forgotPassword(
        stateEvent: StateEvent,
        phoneNumber: String
    ): Flow<DataState<AuthViewState>?> = flow {

        authService = ApiClient.getAuthService()

        val response = safeApiCall(IO) {
            authService.forgotPassword(phoneNumber)
        }

        val handleResponse = object : ApiCallHandler<AuthViewState,GenericResponse>(
            response = response,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: GenericResponse): DataState<AuthViewState>? {

               val message = resultObj.message
               // For example, message "INVALID_PHONE_NUMBER" becomes the
               // phone_number_does_not_exist text; a null message emits data with no view state,
               // so nothing is shown.
               return if (message != null) {
                    DataState.data(
                        error = null,
                        data = AuthViewState(forgotPasswordMessage = translateError(message)),
                        stateEvent = stateEvent
                    )
                }else {
                    DataState.data(
                        error = null,
                        stateEvent = stateEvent
                    )
                }
            }

        }

        emit(handleResponse.handle())
        return@flow
    }


    /**
     * Validates the credentials locally, then logs in and, on success, stores the returned tokens
     * as the current user.
     */
    override fun login(
        stateEvent: StateEvent,
        username: String,
        password: String
    ): Flow<DataState<AuthViewState>?> = flow {

        authService = ApiClient.getAuthService()

        val loginState= LoginState(username, password)
        // Validation runs before any network call; on failure a single Dismissed error is emitted
        // and the flow ends without contacting the server.
        if(loginState.validationMessage != LoginState.LoginMessages.validMessage){

            return@flow emit(errorResponse(loginState.validationMessage, uiComponentType = Dismissed(), stateEvent = stateEvent))
        }


        val response = safeApiCall(IO) {
            Log.e("AppDebug", "username : $username")
            authService.login(
                username= username, password= password, android_device_id= androidId
            )
        }

        val handleResponse= object : ApiCallHandler<AuthViewState,TokenResponse>(
            response = response,
            stateEvent = stateEvent
        ){

            // A 400 response is treated as a login rejection and shown inline via
            // loginErrorMessage instead of an error dialog; any other code shows the raw body in a
            // Dismissed error.
            override fun handleError(response: ApiResult.ApiResponseBody): DataState<AuthViewState> {
                return if (response.code== 400){
                    try {
                        val gson = Gson()
                        // If the body is not valid GenericResponse JSON, or errorObj ends up null,
                        // the exception is caught below and the state event's own errorInfo() text
                        // is used instead.
                        val errorObj = gson.fromJson(
                            response.body,
                            GenericResponse::class.java
                        )

                        DataState.data(
                            error = null,
                            data = AuthViewState(
                                loginErrorMessage = errorObj.error),
                            stateEvent = stateEvent
                        )
                    }catch (e: Exception){
                        DataState.data(
                            error = null,
                            data = AuthViewState(
                                loginErrorMessage = stateEvent.errorInfo()
                            ),
                            stateEvent = stateEvent
                        )
                    }
                }else{
                    DataState.error(
                        ErrorInfo(
                            errorMessage = response.body,
                            viewState = Dismissed(),
                            errorType = ErrorDetailsDefault()
                        ),
                        stateEvent
                    )
                }

            }

            // Builds the local user from the token response, stamping it with the current time in
            // milliseconds and false for the following flag, then persists it before reporting
            // success.
            override suspend fun handleSuccess(resultObj: TokenResponse): DataState<AuthViewState> {
                val user = UserInfo(
                    resultObj.username,
                    resultObj.tokenType,
                    resultObj.accessToken,
                    resultObj.refreshToken,
                    resultObj.enabled,
                    resultObj.expiresIn,
                    Date().time, false, resultObj.roles
                )

                // A negative insert result is treated as a failed save and produces the
                // token-saving error instead of a logged-in state.
                val result = userInfoDao.insertUser(user)
                // Despite the key name, the value stored is the access token;
                // checkPreviousAuthUser tests only whether this key is null. The write runs before
                // the insert result is checked.
                sharedPreferences.edit()
                    .putString("username", resultObj.accessToken).apply()


                return  if (result >= 0){
                    user.setLogging(true)
                    DataState.data(
                        error = null,
                        data = AuthViewState(user = user),
                        stateEvent = stateEvent
                    )
                }else {
                    DataState.error(
                        ErrorInfo(
                            errorMessage = "Error saving authentication token.\nTry restarting the app.",
                            viewState = Dismissed(),
                            errorType = ErrorDetailsDefault()
                        ),
                        stateEvent
                    )
                }
            }

        }

        emit(handleResponse.handle())
    }




    /**
     * Submits the phone number and OTP to reset the password and reports the server's message
     * code.
     */
    override fun resetPassword(
        stateEvent: StateEvent,
        phoneNumber: String,
        otp: String,
    ): Flow<DataState<AuthViewState>?>  = flow {

        authService = ApiClient.getAuthService()

        val response = safeApiCall(IO) {
            val hashMap: HashMap<String, String> = HashMap()
            hashMap["phone"]= phoneNumber
            hashMap["otpCode"]= otp
            authService.resetPassword(hashMap)
        }

        val handleResponse = object : ApiCallHandler<AuthViewState,GenericResponse>(
            response = response,
            stateEvent = stateEvent
        ){

            override suspend fun handleSuccess(resultObj: GenericResponse): DataState<AuthViewState>? {
                val message = resultObj.message

               return if (message != null) {
                   // "OTP_NOT_MATCH" is shown only as an inline field error; any other code, e.g.
                   // "SUCCESS_PASSWORD_CHANGED", produces both a Dismissed PolicyDefault notice
                   // and the same text in otpErrorMessage.
                   if (message == "OTP_NOT_MATCH"){
                       DataState.data(
                           error = null,
                           data = AuthViewState(otpErrorMessage = translateError(message)),
                           stateEvent = stateEvent
                       )
                   }else{
                        DataState.data(
                            ErrorInfo(
                                errorMessage = translateError(message),
                                viewState = Dismissed(),
                                errorType = PolicyDefault()
                            ),
                            AuthViewState(
                                otpErrorMessage = translateError(message),
                            ),
                            stateEvent = stateEvent
                        )
                   }
                } else {
                   // A null message emits data with neither an error nor a view state.
                   DataState.data(
                       error = null,
                       stateEvent = stateEvent
                   )
                }
            }
        }

        emit(handleResponse.handle())
    }



    /**
     * Signals that the previous-session check has finished without restoring a user; it is an
     * error state with an Empty view state, so it carries no message for display, and every
     * non-restoring branch of checkPreviousAuthUser emits it.
     */
    fun buildDoneState(stateEvent: StateEvent):DataState<AuthViewState>{
        return DataState.error(
            ErrorInfo(
                errorMessage = "Done checking for previously authenticated user.",
                viewState = Empty(),
                errorType =   ErrorDetailsDefault()
            ),
            stateEvent
        )
    }

    /**
     * Restores a previous session only when both preference entries exist and the cached user is
     * enabled; every other path emits the done state, so the flow always emits exactly once.
     */
    override fun checkPreviousAuthUser(stateEvent: StateEvent):Flow<DataState<AuthViewState>?> = flow {

        authService = ApiClient.getAuthService()

       // Lookup takes two steps: the value stored under "username" (the access token), then the
       // PIN saved under the stored user's name. If either is missing the check ends with the done state.
       val username = sharedPreferences.getString("username",null)
        if(username == null){
            emit(buildDoneState(stateEvent))
        }else{
            // The lookup key is the stored user's name read directly from userInfoDao on the
            // collecting coroutine, before the IO-dispatched read below.
            val tokens = sharedPreferences.getString(userInfoDao.getUser()?.userName,null)
            if (tokens == null){
                emit(buildDoneState(stateEvent))
            }else{
                // The user is read again through safeCacheCall so that an absent result or a
                // failure arrives as Unavailable or Error and maps to the done state.
                val cacheResult = safeCacheCall(IO){
                    userInfoDao.getUser()
                }

                val handleResult = object : CacheCallHandler<AuthViewState, UserInfo>(
                    cacheResult,
                    stateEvent
                ){

                    override suspend fun handleUnavailable(result: CacheResult.Unavailable): DataState<AuthViewState> {
                        return buildDoneState(stateEvent)
                    }

                    override suspend fun handleFailure(result: CacheResult.Error): DataState<AuthViewState> {
                        return buildDoneState(stateEvent)
                    }

                    override suspend fun handleSuccess(resultObj: UserInfo): DataState<AuthViewState> {
                        // The PIN value read above is passed as the third view-state field
                        // together with the cached user; a disabled user gets the done-state error
                        // wrapped in DataState.data with null data, which has the same effect as
                        // buildDoneState.
                        return if (resultObj.isEnabled){
                            // the stored token is handed to the view state together with the cached user
                            DataState.data(
                                error = null,
                                data = AuthViewState(null, resultObj, tokens),
                                stateEvent = stateEvent
                            )
                        }else{
                            DataState.data(
                                error = ErrorInfo(
                                    errorMessage = "Done checking for previously authenticated user.",
                                    viewState = Empty(),
                                    errorType = ErrorDetailsDefault()
                                ),
                                data = null,
                                stateEvent = stateEvent
                            )
                        }
                    }
                }

                emit(handleResult.handle())
            }
            return@flow
        }
    }

}
