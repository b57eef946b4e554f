/*
 * Drives the sign-in screen, which has two modes switched by the visibility of activation_layout.
 * While that layout is gone, the sign-in button sends a LoginAttemptEvent with the typed username
 * and password. Once the observed state holds a user that is not enabled, the layout is shown and
 * the same button sends a VerificationCodeEvent with the entered pin and that user's access token.
 * Text watchers copy both fields into formState and enable sign-in only when both are non-empty. A
 * long press on the lookup button starts a username lookup, and the server-info icon opens a
 * dialog that reports the chosen server.
 */
package com.raldario.topiliV02.ui.auth

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.ui.BaseActivity
import com.raldario.topiliV02.ui.auth.state.AuthEvent
import com.raldario.topiliV02.ui.auth.state.LoginState
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.dialog.InfoServerDialog

class LoginFragment : AuthBaseFragment(R.layout.fragment_login) {

    /**
     * Holds the last login event sent. It is kept so the message-id observer can offer it to the
     * view model again, and it is set to null once that offer is refused.
     */
    private var request: StateEvent? = null
    /**
     * Holds the last pin verification event. It is written by sendPinVerification but is not
     * re-offered the way request is.
     */
    private var pinRequest: StateEvent? = null
    /**
     * Holds the current text of both fields so that each watcher can check the other field without
     * reading its EditText.
     */
    private val formState: LoginState = LoginState()

    /**
     * Send login form details to the viewModel
     */
    private fun sendLoginRequest() {
        val username = requireView().findViewById<EditText>(ViewIds.username_edit_txt).text.toString()
        val password = requireView().findViewById<EditText>(ViewIds.password_edit_txt).text.toString()
        // The event is stored in request before dispatch so that observeViewModel can offer this
        // same instance again later.
        request = AuthEvent.LoginAttemptEvent(username, password)
        viewModel.handleStateEvent(request!!)
    }

    /**
     * Navigate to forgot password screen
     */
    private fun navigateToForgotPassword() {
        findNavController().navigate(R.id.action_loginFragment_to_forgotPasswordFragment)
    }

    /**
     * Send verification code to the viewModel
     */
    private fun sendPinVerification() {
        // The access token comes from the user already in the state, the same user whose disabled
        // flag revealed activation_layout.
        val accessToken = viewModel.getState().value!!.user!!.accessToken
        val pinCode = requireView().findViewById<TextInputEditText>(ViewIds.pin_code_edit_text).text.toString()
        pinRequest = AuthEvent.VerificationCodeEvent(accessToken, pinCode)
        viewModel.handleStateEvent(pinRequest!!)
    }

    /**
     * Observe the viewModel state and update the UI
     */
    private fun observeViewModel() {
        viewModel.getState().observe(viewLifecycleOwner, { state ->
            if (state.loginErrorMessage != null) {
                // A non-null error shows the message and gives both layouts a single-space error
                // with no icon. The fields turn red while the text appears only once, in
                // login_error_txt_view.
                requireView().findViewById<MaterialTextView>(ViewIds.login_error_txt_view).text = state.loginErrorMessage
                requireView().findViewById<MaterialTextView>(ViewIds.login_error_txt_view).visibility = View.VISIBLE
                requireView().findViewById<TextInputLayout>(ViewIds.username_layout).error = " "
                requireView().findViewById<TextInputLayout>(ViewIds.username_layout).errorIconDrawable = null
                requireView().findViewById<TextInputLayout>(ViewIds.password_edit_layout).error = " "
                requireView().findViewById<TextInputLayout>(ViewIds.password_edit_layout).errorIconDrawable = null
            }
            if (state.user != null) {
                // A user who is not enabled needs activation. Showing activation_layout also
                // switches the sign-in button to pin verification.
                if (!state.user.enabled) {
                    requireView().findViewById<LinearLayout>(ViewIds.activation_layout).visibility = View.VISIBLE
                }
            }
        })
        viewModel.getStateMessageId().observe(viewLifecycleOwner, { id ->
            if (id != null) {
                // A message id of 0 ends the shake animation that the long press on the lookup
                // button started.
                if (id == 0) {
                    requireView().findViewById<MaterialButton>(ViewIds.username_lookup_button).clearAnimation()
                }
            }
            // This runs after every message-id emission, null included. The stored login request
            // is offered again and dropped once offerStateEvent reports it was not queued, so a
            // refused request is not offered on later emissions.
            val queued = viewModel.offerStateEvent(request)
            if (!queued) {
                request = null
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        requireView().findViewById<EditText>(ViewIds.username_edit_txt)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Sign-in is enabled only when this text and the stored password are both
                    // non-empty. For example, username "a" with password "" leaves the button
                    // disabled.
                    requireView().findViewById<Button>(ViewIds.sign_in_button).isEnabled =
                        !formState.password.isNullOrEmpty() && s.toString().isNotEmpty()
                    // Any typing hides the earlier login error and clears the error on both
                    // layouts.
                    requireView().findViewById<MaterialTextView>(ViewIds.login_error_txt_view).visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextInputLayout>(ViewIds.username_layout).error = null
                    requireView().findViewById<TextInputLayout>(ViewIds.password_edit_layout).error = null
                    // formState.username follows the field, an emptied field included.
                    if (!formState.username.isNullOrEmpty()) {
                        formState.username = s.toString()
                    }
                    if (formState.username.isNullOrEmpty()) {
                        formState.username = s.toString()
                    }
                }

            })
        val serverSharedPreferences = requireActivity().getSharedPreferences(
            "topili_shared_preferences",
            Context.MODE_PRIVATE
        )
        requireView().findViewById<ImageView>(ViewIds.server_info_image).setOnClickListener {
            // Opening is skipped while a dialog is already showing, so repeated taps do not stack
            // dialogs.
            if (serverDialog != null && serverDialog!!.isShowing) return@setOnClickListener
            serverDialog = InfoServerDialog(
                requireContext(),
                serverSharedPreferences,
                onDismiss = { i ->
                    when (i) {
                        // The dialog passes an int on dismiss. Values 1 and 2 get a message naming
                        // that server, and any other value gets the generic message.
                        1 -> {
                            Snackbar.make(
                                requireView().findViewById<RelativeLayout>(ViewIds.login_root_layout),
                                getString(R.string.connected_to_server_1),
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                        2 -> {
                            Snackbar.make(
                                requireView().findViewById<RelativeLayout>(ViewIds.login_root_layout),
                                getString(R.string.connected_to_server_2),
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                        else -> {
                            Snackbar.make(
                                requireView().findViewById<RelativeLayout>(ViewIds.login_root_layout),
                                getString(R.string.any_server_connected),
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                    (requireActivity() as AuthActivity).hideKeyboard()
                    requireView().findViewById<View>(ViewIds.focusable_view).requestFocus()
                }
            )
            // Window.requestFeature must be called before the window receives its content, so the
            // transparent background and the no-title feature are set before show().
            serverDialog?.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.requestFeature(Window.FEATURE_NO_TITLE)
            }
            serverDialog?.show()
        }
        requireView().findViewById<EditText>(ViewIds.password_edit_txt)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // This mirrors the username watcher: sign-in is enabled only when the stored
                    // username and this password text are both non-empty.
                    requireView().findViewById<Button>(ViewIds.sign_in_button).isEnabled =
                        !formState.username.isNullOrEmpty() && s.toString().isNotEmpty()
                    requireView().findViewById<MaterialTextView>(ViewIds.login_error_txt_view).visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextInputLayout>(ViewIds.username_layout).error = null
                    requireView().findViewById<TextInputLayout>(ViewIds.password_edit_layout).error = null
                    // formState.password follows the field, an emptied field included.
                    if (!formState.password.isNullOrEmpty()) {
                        formState.password = s.toString()
                    }
                    if (formState.password.isNullOrEmpty()) {
                        formState.password = s.toString()
                    }

                }

            })

        requireView().findViewById<MaterialButton>(ViewIds.username_lookup_button)
            .setOnLongClickListener {
                // A long press starts the shake and asks the view model to look up the typed
                // username. The shake runs until observeViewModel receives a message id of 0.
                val shake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake_total_roration)
                shake.repeatMode = Animation.INFINITE
                requireView().findViewById<MaterialButton>(ViewIds.username_lookup_button).startAnimation(shake)
                viewModel.handleStateEvent(AuthEvent.UserNameEvent(
                    requireView().findViewById<EditText>(ViewIds.username_edit_txt).text.toString()
                ))
                // Returning true consumes the long press, so no click is delivered after it.
                true
            }

        requireView().findViewById<Button>(ViewIds.sign_in_button).setOnClickListener {
            // The stored error is cleared so the old message is not shown again the next time the
            // state is observed.
            viewModel.setLoginErrorMessage(null)
            requireView().findViewById<MaterialTextView>(ViewIds.login_error_txt_view).visibility = View.INVISIBLE
            requireView().findViewById<TextInputLayout>(ViewIds.username_layout).error = null
            requireView().findViewById<TextInputLayout>(ViewIds.password_edit_layout).error = null
            // The visibility of activation_layout is the mode switch: GONE means a normal login,
            // and any other visibility means a pin is being verified.
            if (requireView().findViewById<LinearLayout>(ViewIds.activation_layout).visibility == View.GONE) {
                sendLogin(this)
            }else {
                verifyPin(this)
            }
            (requireActivity() as BaseActivity).hideKeyboard()
        }

        requireView().findViewById<TextView>(ViewIds.forgot_password_txt).setOnClickListener {
            openForgotPassword(this)
        }
    }

    companion object {
        /**
         * Send login request to the viewModel
         */
        private fun sendLogin(fragment: LoginFragment) = fragment.sendLoginRequest()

        /**
         * Navigate to forgot password screen
         */
        private fun openForgotPassword(fragment: LoginFragment) = fragment.navigateToForgotPassword()

        /**
         * Forwards to sendPinVerification. The sign-in button uses it while activation_layout is
         * not GONE.
         */
        private fun verifyPin(fragment: LoginFragment){
            fragment.sendPinVerification()
        }

    }

    /**
     * Kept so the click listener can tell whether a server dialog is already showing.
     */
    var serverDialog: Dialog? = null
}
