package com.raldario.topiliV02.auth.repository

import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.ui.auth.state.AuthViewState
import com.raldario.topiliV02.ui.auth.state.LoginState

/**
 * AuthViewState with Kotlin default arguments, for AuthRepositoryImp's calls that name the fields
 * they set or pass only the first three.
 */
fun AuthViewState(
    loginFields: LoginState? = null,
    user: UserInfo? = null,
    pinCode: String = "0000",
    phoneNumber: String? = null,
    otp: String? = null,
    forgotPasswordMessage: String? = null,
    otpErrorMessage: String? = null,
    loginErrorMessage: String? = null,
    codeErrorMessage: String? = null
): AuthViewState = AuthViewState(
    loginFields, user, pinCode, phoneNumber, otp, forgotPasswordMessage, otpErrorMessage, loginErrorMessage,
    codeErrorMessage, 0, null
)
