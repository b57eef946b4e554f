/*
 * Runs a change-password form with three inputs, a submit button, and observers on a
 * ChangePasswordViewModel obtained through Kodein. Every keystroke in any input re-runs
 * validateForm to enable or disable submit, and also calls clearErrors. A click sends an
 * AttemptChangePasswordEvent unless the current and new passwords match. The view model's
 * stateMessageId drives the progress bar, its state shows an error under the current password
 * field, and its stateMessage is handed to MainActivity, whose dismissal may return to
 * MainFragment; back presses pop to MainFragment.
 */
package com.raldario.topiliV02.ui.changePassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.ui.changePassword.state.ChangePasswordEvent
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.ErrorType
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class ChangePasswordFragment : Fragment(R.layout.fragment_change_password), KodeinAware {

    /**
     * The container is resolved from the nearest Kodein container up the fragment and activity
     * hierarchy, and viewModel is looked up from it.
     */
    override val kodein by closestKodein()

    private val viewModel: ChangePasswordViewModel by instance()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Submit is allowed only when the current password is non-empty, the new one is non-empty, and
     * the confirmation equals the new one exactly. Example: current a, new b, confirm b gives
     * true; confirm c gives false. Whether current and new are equal is checked at click time, not
     * here.
     */
    private fun validateForm(): Boolean {
        return when {
            requireView().findViewById<TextInputEditText>(ViewIds.currentPasswordInput).text.toString().isEmpty() -> return  false
            requireView().findViewById<TextInputEditText>(ViewIds.newPasswordInput).text.toString().isEmpty() -> return  false
            requireView().findViewById<TextInputEditText>(ViewIds.newPasswordInput).text.toString() != requireView().findViewById<TextInputEditText>(ViewIds.confirmPasswordInput).text.toString() -> return false
            else -> true
        }
    }

    /**
     * Only the current and new passwords are sent, because validateForm has already matched the
     * confirmation.
     */
    private fun submitForm() {
        viewModel.setStateEvent(
            ChangePasswordEvent.AttemptChangePasswordEvent(
                requireView().findViewById<TextInputEditText>(ViewIds.currentPasswordInput).text.toString(),
                requireView().findViewById<TextInputEditText>(ViewIds.newPasswordInput).text.toString()
            )
        )
    }

    /**
     * setText fires the text watchers, so clearing also re-runs validateForm and calls
     * clearErrors. validateForm then disables submit because the current password is empty.
     */
    fun clearInputs() {
        requireView().findViewById<TextInputEditText>(ViewIds.currentPasswordInput).setText(null as String?)
        requireView().findViewById<TextInputEditText>(ViewIds.newPasswordInput).setText(null as String?)
        requireView().findViewById<TextInputEditText>(ViewIds.confirmPasswordInput).setText(null as String?)
    }

    /**
     * An empty error hides the layout's error state, undoing the single space set in
     * observeViewModel. The separate error text view is made INVISIBLE, so it keeps its space.
     * This runs on every keystroke and on each submit click.
     */
    private fun clearErrors() {
        requireView().findViewById<TextInputLayout>(ViewIds.currentPasswordLayout).error = ""
        requireView().findViewById<TextInputLayout>(ViewIds.currentPasswordLayout).errorIconDrawable = null
        requireView().findViewById<MaterialTextView>(ViewIds.changePwdErrorTxtView).visibility = View.INVISIBLE
        viewModel.setPassword(null)
    }

    private fun observeViewModel() {
        // Any id above zero shows the progress bar; zero or below hides it.
        viewModel.stateMessageId.observe(viewLifecycleOwner, Observer { id ->
            showProgress(id > 0)
        })
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            // Display the error message, if any
            state.errorMessage?.let {
                // A single space puts the layout into its error styling without any text of its
                // own; the message itself goes into changePwdErrorTxtView below.
                requireView().findViewById<TextInputLayout>(ViewIds.currentPasswordLayout).error = " "
                requireView().findViewById<TextInputLayout>(ViewIds.currentPasswordLayout).errorIconDrawable = null

                requireView().findViewById<MaterialTextView>(ViewIds.changePwdErrorTxtView).text = it
                requireView().findViewById<MaterialTextView>(ViewIds.changePwdErrorTxtView).visibility = View.VISIBLE
            }

        })

        // Each message is shown through MainActivity.handleUiState and is cleared from the view
        // model only when it is dismissed.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let { sm ->
                (requireActivity() as MainActivity).handleUiState(
                    sm.response,
                    object : DismissListener {
                        override fun onDismissed() {
                            // remove the handled message
                            viewModel.clearStateMessage()
                            // Only a PolicyDefault error type returns to MainFragment and empties
                            // the form; any other response leaves the user on this form.
                            if ((sm.response.errorType is ErrorType.PolicyDefault)) {
                                // return to MainFragment
                                findNavController().popBackStack(
                                    R.id.MainFragment, false
                                )
                                clearInputs()
                            }
                        }
                    }
                )
            }
        })
    }

    /**
     * GONE is used rather than INVISIBLE, so the bar takes no space while hidden.
     */
    private fun showProgress(visible: Boolean) {
        requireView().findViewById<LinearProgressIndicator>(ViewIds.progressBar).visibility =
            if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // set the initial focus
        requireView().findViewById<View>(ViewIds.initialFocus).requestFocus()

        // The same watcher is attached to all three inputs, so editing any of them re-validates
        // the form and drops stale errors.
        requireView().findViewById<TextInputEditText>(ViewIds.currentPasswordInput).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<Button>(ViewIds.submitBtn).isEnabled  = validateForm()
                clearErrors()
            }
        })

        requireView().findViewById<TextInputEditText>(ViewIds.newPasswordInput).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<Button>(ViewIds.submitBtn).isEnabled  = validateForm()
                clearErrors()
            }
        })

        requireView().findViewById<TextInputEditText>(ViewIds.confirmPasswordInput).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<Button>(ViewIds.submitBtn).isEnabled  = validateForm()
                clearErrors()
            }
        })

        // Errors are cleared before the check. When the current and new passwords are equal, only
        // a snackbar is shown and no event is sent.
        requireView().findViewById<Button>(ViewIds.submitBtn).setOnClickListener {
            clearErrors()
            (requireActivity() as MainActivity).hideKeyboard()
            val current_password : String = view.findViewById<TextInputEditText>(ViewIds.currentPasswordInput).text.toString()
            val new_password : String = view.findViewById<TextInputEditText>(ViewIds.newPasswordInput).text.toString()

            if(current_password == new_password) {
                Snackbar.make(view.findViewById<ScrollView>(ViewIds.scrollView), getString(R.string.the_password_are_the_same), Snackbar.LENGTH_SHORT).show()
            } else{
                submitForm()
            }
        }

        // The observers are registered last, after the listeners, and use viewLifecycleOwner so
        // they stop together with the view.
        observeViewModel()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is registered with the fragment as lifecycle owner, so it handles back only
        // while this fragment is started. Popping with inclusive false leaves MainFragment on top.
        val callback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack(R.id.MainFragment, false)

            }
        }
        this.requireActivity().onBackPressedDispatcher.addCallback(this, callback)


    }

}
