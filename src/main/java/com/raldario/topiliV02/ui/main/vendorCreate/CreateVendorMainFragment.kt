/*
 * Hosts a multi-step vendor creation form and drives it through the injected
 * VendorCreateViewModel. Next advances the steps until currentStep reaches 2, then submits the
 * collected vendorData as a Create event. Back and the system back key step backwards, and show a
 * cancel confirmation when stepping back throws. The view state is saved to the Bundle and
 * restored in onCreate, and observers keep the button label, the activity's progress indicator and
 * result messages in step with the view model.
 */
package com.raldario.topiliV02.ui.main.vendorCreate

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.ui.BaseActivity
import com.raldario.topiliV02.ui.Confirmable
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.vendorCreate.state.VendorEvent
import com.raldario.topiliV02.ui.main.vendorCreate.state.VendorCreateState
import com.raldario.topiliV02.ui.main.vendorCreate.state.factory.VendorViewModelFactory
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.ErrorType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class CreateVendorMainFragment : Fragment(R.layout.fragment_create_vendor_main),
    KodeinAware {

    override val kodein: Kodein by closestKodein()

    val viewModel: VendorCreateViewModel by instance()

    /**
     * Set from outside this class. While it is null, validateInput() == true is false, so Next
     * does nothing and navigateBack is skipped.
     */
    var callback: VendorCreateCallbacks? = null

    override fun onStart() {
        super.onStart()
        // Enabled from creation and registered with the fragment as lifecycle owner, so it takes
        // over the back key only while the fragment is at least started.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as BaseActivity).hideKeyboard()
                // goPrevious is tried first. Any exception from it or from navigateBack switches
                // to asking whether to cancel the form: confirm leaves with navigateUp, and cancel
                // keeps the user on the current step.
                try {
                    viewModel.goPrevious()
                    callback?.navigateBack()
                } catch (e: Exception) {
                    (requireActivity() as BaseActivity).showConfirmDialog(
                        getString(
                            R.string.are_you_sure_to_cancel
                        ),
                        object : Confirmable {
                            override fun confirm() {
                                findNavController().navigateUp()
                            }

                            override fun cancel() {
                            }
                        }
                    )
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The same key string is read back in onCreate, and both must stay identical for the state
        // to survive recreation.
        outState.putParcelable("com.raldario.topiliV02.ui.main.vendorCreate", viewModel.viewState.value)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        VendorViewModelFactory.attach(viewModel)
        observeViewModel()


        requireView().findViewById<AppCompatButton>(ViewIds.nextButton).setOnClickListener {
            (requireActivity() as BaseActivity).hideKeyboard()
            // Below step 2, a tap advances only after validation; for example, a valid tap at step
            // 1 calls goNext. At step 2 or beyond, the same tap validates and sends
            // VendorEvent.Create.
            if (viewModel.getCurrentState().currentStep < 2) {

                if (callback?.validateInput() == true)
                    viewModel.goNext()
            }else{
                if (callback?.validateInput() == true)
                viewModel.setStateEvent(VendorEvent.Create(viewModel.getCurrentState().vendorData))
            }
        }

        requireView().findViewById<AppCompatButton>(ViewIds.backButton).setOnClickListener {
            (requireActivity() as BaseActivity).hideKeyboard()
            try {
                viewModel.goPrevious()
                callback?.navigateBack()
            } catch (e: Exception) {
                (requireActivity() as BaseActivity).showConfirmDialog(
                    getString(R.string.are_you_sure_to_cancel),
                    object : Confirmable {
                        override fun confirm() {
                            findNavController().navigateUp()
                        }

                        override fun cancel() {
                        }
                    }
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state replaces the view model's state only when the Bundle holds a non-null
        // value under the key.
        viewModel.attachFragment(this)
        if (savedInstanceState != null) {
            val vendorCreateState = savedInstanceState.get("com.raldario.topiliV02.ui.main.vendorCreate") as VendorCreateState?
            vendorCreateState?.let { viewModel.setState(it) }
        }

    }

    private fun observeViewModel() {

        viewModel.viewState.observe(viewLifecycleOwner, Observer { vendorCreateState ->
            if (vendorCreateState.currentStep >= 2){
                requireView().findViewById<AppCompatButton>(ViewIds.nextButton).setText(R.string.submit)
            }else{
                requireView().findViewById<AppCompatButton>(ViewIds.nextButton).setText(R.string.next)
            }
        })

        // Visibility comes from areAnyJobsActive, not from the emitted count.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCount ->
            (requireActivity() as MainActivity).showProgress(
                viewModel.areAnyJobsActive(),
                true
            )
        })


        // MainActivity shows each message, and it is cleared only once the user dismisses it.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { newState ->
            newState?.let {
                (requireActivity() as MainActivity).handleUiState(newState.response, object : DismissListener {
                    override fun onDismissed() {
                        viewModel.clearStateMessage()
                        // Leave the screen shortly after this kind of message is dismissed
                        if (newState.response.errorType is ErrorType.PolicyDefault) {
                            // Launched in the view lifecycle scope, so the delayed navigateUp is
                            // cancelled if the view is destroyed during the 800 ms wait.
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(800)
                                findNavController().navigateUp()
                            }

                        }
                    }
                })

            }
        })

    }
}
