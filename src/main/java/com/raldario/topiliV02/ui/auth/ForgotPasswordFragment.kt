/*
 * Lets the user request a password-reset code by phone number and then moves on to the OTP screen.
 * A text watcher enables the send button only while NumberFormatter accepts the typed number. A
 * click checks the number again, clears any old forgotPasswordMessage and, if the number is valid,
 * sends it to the view model through submitPhoneNumber. The state observer then reacts to the
 * message the view model writes back: a sent or already-existing code moves on to the OTP screen,
 * and any other message is shown under the field.
 */
package com.raldario.topiliV02.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.ui.BaseActivity
import com.raldario.topiliV02.ui.auth.state.AuthEvent
import com.raldario.topiliV02.util.topUp.NumberFormatter

class ForgotPasswordFragment : AuthBaseFragment(R.layout.fragment_forgot_password) {

    /**
     * Clear the phone error and send the phone number to the view model
     */
    private fun submitPhoneNumber() {
        requireView().findViewById<TextInputLayout>(ViewIds.textInputPhone).error = ""
        requireView().findViewById<TextView>(ViewIds.phone_error).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.phone_error).text = ""
        // The number is stored with updatePhone before the event is sent, so the view model holds
        // it apart from the ForgotPasswordEvent that carries it.
        viewModel.updatePhone(requireView().findViewById<EditText>(ViewIds.phone_input).text.toString())
        viewModel.handleStateEvent(
            AuthEvent.ForgotPasswordEvent(
                requireView().findViewById<EditText>(ViewIds.phone_input).text.toString()
            )
        )
    }

    private fun hideProgressAndNavigateToOtp() {
        (requireActivity() as BaseActivity).hideKeyboard()
        findNavController().navigate(R.id.action_forgotPasswordFragment_to_OTPFragment)
    }

    private fun observeOtpState() {
        viewModel.getState().observe(viewLifecycleOwner, { state ->
            state.forgotPasswordMessage?.let {
                // Both "OPT_SENT" and the localized already-exists text count as success, so a
                // number that already has a code still reaches the OTP screen.
                if (it == "OPT_SENT" || it == getString(R.string.otp_already_exist)) {
                    // The message is cleared before navigating so that the same state, if
                    // delivered to this observer again, does not navigate a second time.
                    viewModel.setForgotPasswordMessage(null)
                    requireView().findViewById<TextInputLayout>(ViewIds.textInputPhone).error = ""
                    requireView().findViewById<TextView>(ViewIds.phone_error).visibility = View.GONE
                    hideProgressAndNavigateToOtp()

                } else {
                    // A single space puts the layout into its error styling while the readable
                    // text goes to phone_error. An empty string clears the error instead, as in
                    // submitPhoneNumber.
                    requireView().findViewById<TextInputLayout>(ViewIds.textInputPhone).error = " "
                    requireView().findViewById<TextView>(ViewIds.phone_error).text = it
                    requireView().findViewById<TextView>(ViewIds.phone_error).visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(ViewIds.send_sms_button).setOnClickListener {
            // The old message is reset before validating so an earlier reply is not acted on
            // again.
            viewModel.setForgotPasswordMessage(null)
            if (NumberFormatter.isPhoneNumber(
                    requireView().findViewById<EditText>(ViewIds.phone_input).text.toString()
                )
            ) {
                (requireActivity() as BaseActivity).hideKeyboard()
                requestOtp(this)

            } else {
                // For an invalid number the layout is flagged and the validity note is appended to
                // phone_error's existing text.
                requireView().findViewById<TextInputLayout>(ViewIds.textInputPhone).error = " "
                requireView().findViewById<TextView>(ViewIds.phone_error).append(getString(R.string.number_note_valid))
            }
        }
        observeOtpState()
        requireView().findViewById<EditText>(ViewIds.phone_input).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every keystroke, so the button always reflects the latest input.
                // For example, a partial number leaves it disabled.
                requireView().findViewById<Button>(ViewIds.send_sms_button).isEnabled =
                    NumberFormatter.isPhoneNumber(s.toString())
            }

        })

        requireView().findViewById<View>(ViewIds.focusable_view).isFocusable = true

    }

    companion object {
        private fun requestOtp(fragment: ForgotPasswordFragment) = fragment.submitPhoneNumber()
    }
}
