/*
 * Holds the auth screens' state and turns auth events into repository work. Incoming state from
 * handleState is spread over per-field update methods. Each of these reads currentState and
 * returns when the field already matches. Otherwise it writes the field and passes the state to
 * setState. setStateEvent maps each AuthEvent type to the matching AuthRepository call and hands
 * the resulting flow, together with its event, to launchJob; an unknown event gets a flow that
 * emits a single error. The public set... methods only forward to the update methods.
 */
package com.raldario.topiliV02.ui.auth

import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.repository.auth.AuthRepository
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.auth.state.AuthEvent
import com.raldario.topiliV02.ui.auth.state.AuthViewState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.flow

@FlowPreview
@ExperimentalCoroutinesApi
class AuthViewModel(
    private val authRepository: AuthRepository
) : StateViewModel<AuthViewState>() {

    override fun onCleared() {
        super.onCleared()

        // The base class's cleanup runs first, then cancelJobs is called once the view model is
        // being cleared.
        cancelJobs()
    }

    /**
     * The user is applied only when it is non-null, so incoming data with no user keeps the
     * current one. The pin code and the three messages are applied as they come, so a null there
     * clears the stored value. Example: data with user = null and loginErrorMessage = null leaves
     * the user alone but wipes a shown login error.
     */
    override fun handleState(data: AuthViewState) {
        data.user?.let { updateUser(it) }
        updatePinCode(data.pinCode)
        updateForgotPasswordMessage(data.forgotPasswordMessage)
        updateLoginErrorMessage(data.loginErrorMessage)
        updateOtpErrorMessage(data.otpErrorMessage)

    }

    /**
     * The starting state, used when none exists yet, is a fresh AuthViewState.
     */
    override fun createDefaultState(): AuthViewState = AuthViewState()

    private fun updateUser(user: UserInfo?) {
        val state = currentState
        // The equality check stops setState from being called when nothing changed; every update
        // method below repeats this pattern.
        if (state.user == user) {
            return
        }
        state.user = user
        setState(state)
    }

    fun updateForgotPasswordMessage(forgotPasswordMessage: String?) {
        val state = currentState
        if (state.forgotPasswordMessage == forgotPasswordMessage) {
            return
        }
        state.forgotPasswordMessage = forgotPasswordMessage
        setState(state)
    }

    fun updateLoginErrorMessage(loginErrorMessage: String?) {
        val state = currentState
        if (state.loginErrorMessage == loginErrorMessage) {
            return
        }
        state.loginErrorMessage = loginErrorMessage
        setState(state)
    }

    fun updateOtpErrorMessage(otpErrorMessage: String?) {
        val state = currentState
        if (state.otpErrorMessage == otpErrorMessage) {
            return
        }
        state.otpErrorMessage = otpErrorMessage
        setState(state)
    }

    /**
     * These aliases forward to the matching update method, so they share its no-change check.
     */
    fun setLoginErrorMessage(loginErrorMessage: String?) = updateLoginErrorMessage(loginErrorMessage)

    fun setForgotPasswordMessage(forgotPasswordMessage: String?) = updateForgotPasswordMessage(forgotPasswordMessage)

    /** The OTP screen's error message. */
    fun setErrorMessage(otpErrorMessage: String?) = updateOtpErrorMessage(otpErrorMessage)

    /**
     * The phone number is written only through this method; handleState never touches it.
     */
    fun updatePhone(phone: String) {
        val state = currentState
        if (state.phoneNumber == phone) {
            return
        }
        state.phoneNumber = phone
        setState(state)
    }

    /**
     * Each branch passes the event both into the repository call and to launchJob, so the produced
     * flow and the job are tied to the event that caused them.
     */
    override fun setStateEvent(stateEvent: StateEvent) {
        when (stateEvent) {
            is AuthEvent.LoginAttemptEvent -> {
                launchJob(stateEvent,
                    authRepository.login(
                        stateEvent,
                        stateEvent.userName,
                        stateEvent.password
                    )
                )
            }

            is AuthEvent.UserNameEvent -> {
                launchJob(stateEvent,
                    authRepository.resendActivationCode(
                        stateEvent,
                        stateEvent.userName
                    )
                )
            }

            is AuthEvent.VerificationCodeEvent -> {
                launchJob(stateEvent,
                    authRepository.activate(
                        stateEvent,
                        stateEvent.token,
                        stateEvent.code
                    )
                )
            }

            is AuthEvent.ForgotPasswordEvent -> {
                launchJob(stateEvent,
                    authRepository.forgotPassword(
                        stateEvent,
                        stateEvent.phoneNumber
                    )
                )
            }

            is AuthEvent.SessionExpiredEvent -> {
                // The session check takes no input beyond the event itself.
                launchJob(stateEvent,
                    authRepository.checkPreviousAuthUser(
                        stateEvent
                    )
                )
            }

            is AuthEvent.SendOtpEvent -> {
                launchJob(stateEvent,
                    authRepository.resetPassword(
                        stateEvent,
                        stateEvent.phoneNumber,
                        stateEvent.otp
                    )
                )
            }

            else -> {
                // Any event not listed above still goes through launchJob, as a one-shot flow that
                // emits an error DataState carrying an empty view state, so the caller gets a
                // reply rather than nothing.
                launchJob(stateEvent,
                    flow {
                        emit(
                            DataState.error<AuthViewState>(
                                ErrorInfo(
                                    ("Invalid state event"),
                                    ViewState.Empty(),
                                    ErrorType.ErrorDetailsDefault()
                                ),
                                stateEvent
                            )
                        )
                    }
                )
            }
        }
    }


    /**
     * This is private and reached only from handleState; the pin code has no public setter here.
     */
    private fun updatePinCode(pinCode: String?) {
        val state = currentState
        if (state.pinCode == pinCode) {
            return
        }
        state.pinCode = pinCode
        setState(state)
    }
}
