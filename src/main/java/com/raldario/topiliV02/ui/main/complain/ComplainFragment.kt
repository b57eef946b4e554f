/*
 * Screen where the user picks a complaint category from a dropdown, types a description and
 * submits both as one complaint. On first creation it asks the view model for the categories, and
 * any state that carries them refills the dropdown adapter. The submit button runs validateInput,
 * which marks the first empty field or else calls submitComplaint to send a SendComplainEvent.
 * Events are kept in stateEvents so the stateMessageId observer can find the send event when it
 * drives the progress indicator. Edits in either field clear the shown errors.
 */
package com.raldario.topiliV02.ui.main.complain

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.ComplaintEntity
import com.raldario.topiliV02.model.ComplaintType
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.complain.event.ComplainEvent
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class ComplainFragment: Fragment(R.layout.fragment_complain), KodeinAware{

    override val kodein: Kodein by closestKodein()
    private val viewModel: ComplainViewModel by instance()

    /**
     * Holds the ComplaintType object itself, not its text; only validateInput and submitComplaint
     * read it.
     */
    private var category: ComplaintType? = null

    /**
     * Keys are fixed strings, so each new send replaces the earlier event under the same key; the
     * "send complaint" entry is absent until the first submit.
     */
    private val stateEvents: HashMap<String, StateEvent> = hashMapOf()

    /**
     * The cast requires the host activity to be MainActivity; any other host makes it throw
     * ClassCastException.
     */
    private fun showMainScreen() {
        (requireActivity() as MainActivity).navigateToHome()
    }

    private fun requestCategories(){
        // The event is stored before it is sent, so the map and the view model refer to the same
        // instance.
        stateEvents["get complaint categories"] = ComplainEvent.GetComplaintTypesEvent()
        viewModel.sendStateEvent(stateEvents["get complaint categories"]!!)
    }

    /**
     * Reverses what validateInput sets on both fields, whichever of them was marked.
     */
    private fun clearErrors(){
        this.requireView().findViewById<TextInputLayout>(
            R.id.complain_category_input_layout).error = ""
        this.requireView().findViewById<TextView>(
            R.id.complain_category_error_txt_view).visibility = View.GONE
        this.requireView().findViewById<TextInputLayout>(
                R.id.complain_description_input_layout).error = ""
        this.requireView().findViewById<TextView>(
                R.id.complain_description_error_txt_view).visibility = View.GONE
    }

    private fun submitComplaint(){
        val text = this.requireView().findViewById<TextInputEditText>(R.id.complain_description_input)
            .text.toString()
        // category is assigned only by the dropdown item click listener set up in
        // observeViewModel and dropped by any edit of the field; validateInput requires it.
        val idComplaint = category!!.idComplaintType

        // The complaint carries the raw description text and only the id of the chosen type.
        val complain = ComplaintEntity(text, idComplaint)
        stateEvents["send complaint"] =
            ComplainEvent.SendComplainEvent(complain)
        viewModel.sendStateEvent(stateEvents["send complaint"]!!)
    }

    private fun observeViewModel(){
        this.requireView().findViewById<AutoCompleteTextView>(R.id.complain_category_input).apply {
            // The click position i is an index into the adapter's list as filtered by the typed
            // text, not into the full complaint type list.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
                category = adapter.getItem(i) as ComplaintType
            }
        }
        // The emitted value is ignored; on each change the stored send event (null before any
        // submit) goes to offerStateEvent, and its result and true go to showProgress.
        viewModel.stateMessageId.observe(viewLifecycleOwner, Observer {
            (requireActivity() as MainActivity).showProgress(
                viewModel.offerStateEvent(stateEvents["send complaint"]), true)
        })

        // A non-null message is handed to MainActivity, and the message stays set until the user
        // dismisses it.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer {stateMessage ->
            stateMessage?.let {
                (activity as MainActivity)
                    .handleUiState(it.response, object: DismissListener{
                        override fun onDismissed() {
                            viewModel.clearStateMessage()
                            // Only a PolicyDefault error type leaves the screen; for example, an
                            // ErrorDetailsDefault error is just dismissed and the form stays open.
                            if(it.response.errorType is ErrorType.PolicyDefault){
                                showMainScreen()
                            }
                        }
                    })
            }
        })

        viewModel.state.observe(viewLifecycleOwner, Observer {viewState ->
            viewState.complaintTypes?.let {
                // A new adapter is built for each state that carries types; ArrayAdapter shows,
                // and the dropdown filters, each ComplaintType by its toString.
                val adapter = ArrayAdapter<ComplaintType>(
                    requireContext(),
                    android.R.layout.simple_list_item_1, it
                )
                this.requireView().findViewById<AutoCompleteTextView>(R.id.complain_category_input)
                    .setAdapter(adapter)
            }
        })
    }

    /**
     * The category is checked first and the description only when the category passes, so one tap
     * marks at most one field. For example, with both fields empty only the category is marked and
     * focused.
     */
    private fun validateInput(){
        val categoryInput = this.requireView().findViewById<AutoCompleteTextView>(
            R.id.complain_category_input)
        var error = false
        // Text typed without tapping an item still fails here, because every edit of the field
        // sets category to null.
        if(categoryInput.text.isNullOrEmpty() || category == null){
            // A single space puts the layout into its error state without text of its own; the
            // message is shown in the separate error TextView, and the error icon is removed.
            this.requireView().findViewById<TextInputLayout>(
                R.id.complain_category_input_layout).error = " "
            this.requireView().findViewById<TextInputLayout>(
                R.id.complain_category_input_layout).errorIconDrawable = null
            this.requireView().findViewById<TextView>(
                R.id.complain_category_error_txt_view).text = getString(R.string.required)
            this.requireView().findViewById<TextView>(
                R.id.complain_category_error_txt_view).visibility = View.VISIBLE
            error = true
            categoryInput.requestFocus()

        }else{
            val descriptionInput = this.requireView().findViewById<TextInputEditText>(
                R.id.complain_description_input)
            if(descriptionInput.text.isNullOrEmpty()){
                this.requireView().findViewById<TextInputLayout>(
                    R.id.complain_description_input_layout
                ).error = " "
                this.requireView().findViewById<TextInputLayout>(
                    R.id.complain_description_input_layout
                ).errorIconDrawable = null
                this.requireView().findViewById<TextView>(
                    R.id.complain_description_error_txt_view
                ).visibility = View.VISIBLE
                this.requireView().findViewById<TextView>(
                    R.id.complain_description_error_txt_view
                ).text = getString(R.string.required)
                error = true
                descriptionInput.requestFocus()
            }
        }
        // Submission happens only when neither field was marked.
        if(error) return
        submitComplaint()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation with saved state no request is sent, and the dropdown is filled only
        // from the state the view model already holds.
        if(savedInstanceState == null){
            requestCategories()
        }

        this.requireView().findViewById<AutoCompleteTextView>(
            R.id.complain_category_input).apply {
            addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {}

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    // Any edit in either field clears the errors on both fields. An edit here
                    // also drops the picked category; a tap on an item sets it again after.
                    category = null
                    clearErrors()
                }

            })
        }

        this.requireView().findViewById<TextInputEditText>(
            R.id.complain_description_input).apply {
            addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {}

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    clearErrors()
                }

            })
        }

        // The button only validates; submitComplaint is reached through validateInput alone.
        this.requireView().findViewById<Button>(
            R.id.complain_submit_button
        ).setOnClickListener {
            validateInput()
        }

        // Runs after the watchers are attached, so the item click listener is the last thing set
        // on the category field.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press pops the stack down to MainFragment and keeps it on top rather than leaving
        // this screen by the default step.
        val callBack = object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                findNavController().popBackStack(R.id.MainFragment, false)
            }
        }
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed when the fragment is destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, callBack)
    }
}
