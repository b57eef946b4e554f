package com.raldario.topiliV02.auth

import com.raldario.topiliV02.auth.model.ActivateResponse
import com.raldario.topiliV02.auth.model.TokenResponse
import com.raldario.topiliV02.network.GenericResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Sign-in calls of the app's REST server (no session token yet).
 */
interface AuthService {

    @FormUrlEncoded
    @POST("auth/login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("android_device_id") android_device_id: String
    ): TokenResponse

    @FormUrlEncoded
    @POST("auth/activation/resend")
    suspend fun resendActivationCode(
        @Field("username") username: String,
        @Field("device") device: String
    ): Any?

    /**
     * body: tokenValue (the access token from login) and code (the activation code).
     */
    @POST("auth/activate")
    suspend fun activate(
        @Header("android-id") androidHeader: String,
        @Body body: HashMap<String, String>
    ): ActivateResponse

    @FormUrlEncoded
    @POST("auth/password/forgot")
    suspend fun forgotPassword(@Field("phone") phoneNumber: String): GenericResponse

    /**
     * body: phone and otpCode (the code sent by forgotPassword).
     */
    @POST("auth/password/reset")
    suspend fun resetPassword(@Body body: HashMap<String, String>): GenericResponse
}
