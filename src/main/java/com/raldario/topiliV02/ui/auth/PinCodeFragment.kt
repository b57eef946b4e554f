/*
 * Runs the pin code screen. After the base class fetches the shared AuthViewModel, it requests the
 * session check. It then configures the passcode view from state.pinCode each time the state
 * changes, and moves to the main screen once a passcode is entered.
 */
package com.raldario.topiliV02.ui.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.ui.auth.state.AuthEvent
import com.raldario.topiliV02.util.passCode.PassCodeListener
import com.raldario.topiliV02.util.passCode.PassCodeView

class PinCodeFragment : AuthBaseFragment(R.layout.fragment_pin_code) {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // the session check AuthActivity sent on resume was cancelled with the jobs above: it brings state.pinCode
        viewModel.handleStateEvent(AuthEvent.SessionExpiredEvent())
        // This observer runs again on every state change, each time setting length 4, the latest
        // pin code and a new listener.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            val pinCode = state.pinCode
            requireView().findViewById<PassCodeView>(ViewIds.passCodeView).apply {
                setPasscodeLength(4)
                setLocalPasscode(pinCode)
                setPassCodeListener(object : PassCodeListener {
                    // The callback never looks at pass. It only asks AuthActivity to navigate, and
                    // it does nothing if the fragment has no activity.
                    override fun onPassCodeEntered(pass: String?) {
                        activity?.let {
                            (it as AuthActivity).apply{
                               navigateToMain()
                            }
                        }
                    }

                    override fun onPassCodeCleared() {
                        // Do nothing
                    }
                })

            }
        })
    }
}
