/*
 * Lets a user pick a client and a product from searchable dialogs, enter an amount and send it
 * through TransferViewModel as either a transfer or a correction. Loading starts in onCreate,
 * where two state events request the data. ProductsAndClientsObserver then builds the two
 * SpinnerDialogs from each TransferState and reveals the form only once both lists are non-empty.
 * Submitting passes through a warning dialog and then submitTransfer, which disables the button
 * and stores the event it sent. MainActivity shows each response, and when it is dismissed
 * StateMessageObserver re-enables or resets the form and requests both lists again, unless the
 * response state is Idle.
 */
package com.raldario.topiliV02.ui.main.transfer.transfer

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.ProductAccount
import com.raldario.topiliV02.model.TransferEntity
import com.raldario.topiliV02.model.VendorAccount
import com.raldario.topiliV02.ui.BaseActivity
import com.raldario.topiliV02.ui.BaseFragment
import com.raldario.topiliV02.ui.Confirmable
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.topUpVoucher.sold.state.SoldState
import com.raldario.topiliV02.ui.main.transfer.transfer.state.TransferEvent as MoneyTransferStateEvent
import com.raldario.topiliV02.ui.main.transfer.transfer.state.TransferState
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.ViewState
import com.raldario.topiliV02.util.NoImeEditText
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.StateMessage
import com.raldario.topiliV02.util.toStringList
import com.raldario.topiliV02.util.topUp.NumberFormatter
import `in`.galaxyofandroid.spinerdialog.OnSpinerItemClick
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * The view model is resolved from the Kodein container that the kodein() delegate supplies to this
 * fragment.
 */
class TransferFragment : BaseFragment(R.layout.fragment_transfer), KodeinAware {

    // region vars
    override val kodein: Kodein by kodein()

    private val viewModel: TransferViewModel by instance()
    private var clients: List<VendorAccount>? = null
    private var products: List<ProductAccount>? = null

    /**
     * These events are kept so the stateMessageId observer can ask the view model about each one;
     * transferEvent stays null until the first submission.
     */
    private var vendorChildrenEvent: StateEvent? = null
    private var topUpEvent: StateEvent? = null
    private var transferEvent: StateEvent? = null

    /**
     * Both dialogs stay null until ProductsAndClientsObserver receives the matching list, so the
     * ?. calls on them make earlier taps do nothing.
     */
    private var productDialog: SpinnerDialog? = null
    private var clientDialog: SpinnerDialog? = null
    /**
     * Only the dialog callbacks set these and only clearInputs resets them to null; submitTransfer
     * sends nothing while either is null.
     */
    private var selectedProduct: ProductAccount? = null
    private var selectedClient: VendorAccount? = null
    // endregion

    // region override methods
    override fun setupView() {}

    /**
     * Requests the top-up data and the vendor children once per fragment creation; the results
     * arrive through the observers registered in observeData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        topUpEvent = SoldState.ProductSoldError()
        vendorChildrenEvent = MoneyTransferStateEvent.VendorChildrenEvent()

        viewModel.setStateEvent(topUpEvent!!)
        viewModel.setStateEvent(vendorChildrenEvent!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus goes to a plain holder field first, because focusing either NoImeEditText would
        // open its dialog through the focus listeners below.
        requireView().findViewById<EditText>(ViewIds.focus_holder).requestFocus()
        showLoading(true)

        // Each picker field opens its dialog both on focus and on click; the click handler covers
        // taps on a field that already has focus, where no focus change fires.
        requireView().findViewById<NoImeEditText>(ViewIds.client_input).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clientDialog?.showSpinerDialog()
            }
        }

        requireView().findViewById<NoImeEditText>(ViewIds.client_input).setOnClickListener {
            clientDialog?.showSpinerDialog()
        }

        requireView().findViewById<NoImeEditText>(ViewIds.product_input).setOnClickListener {
            productDialog?.showSpinerDialog()
        }

        requireView().findViewById<NoImeEditText>(ViewIds.product_input).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                productDialog?.showSpinerDialog()
            }
        }

        // The confirmation shows the amount formatted as currency and the chosen client's name;
        // only confirm leads to submitTransfer, and cancel leaves the form as it is.
        requireView().findViewById<MaterialButton>(ViewIds.submit_btn).setOnClickListener {
            (requireActivity() as BaseActivity).showWarningDialog(
                NumberFormatter.convertToCurrency(
                    requireView().findViewById<TextInputEditText>(
                        ViewIds.amount_input
                    ).text.toString()
                ).toString(),
                selectedClient?.vendorName,
                object : Confirmable {
                    override fun confirm() {
                        submitTransfer()
                    }

                    override fun cancel() {
                    }
                },
                false
            )
        }
    }

    /**
     * Observers are attached to viewLifecycleOwner each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        observeData()
    }

    /**
     * A message still held in the view model is cleared here and in onStop, so it is not delivered
     * again when observeData runs on the next resume.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.clearStateMessageIfSet()
    }

    override fun onStop() {
        super.onStop()

        viewModel.clearStateMessageIfSet()
    }
    // endregion

    // region methods
    private fun submitTransfer() {
        // Checks run in order, so a missing client is reported before a missing product; if both
        // are set but neither radio button is checked, nothing is sent and no toast appears.
        var error: String? = null

        if (selectedClient == null) {
            error = getString(R.string.choose_client)
        } else if (selectedProduct == null) {
            error = getString(R.string.choose_product)
        } else if (requireView().findViewById<RadioButton>(ViewIds.transaction_radio_btn).isChecked) {
            // Disabling the button before sending blocks a second submission until
            // StateMessageObserver re-enables it after the response is dismissed.
            requireView().findViewById<MaterialButton>(ViewIds.submit_btn).isEnabled = false

            // Spaces added by formatting are stripped, so an amount typed as "1 500" is sent as
            // "1500"; the last three TransferEntity fields are left null.
            transferEvent = MoneyTransferStateEvent.TransferMoneyEvent(
                TransferEntity(
                    selectedClient?.vendorId.toString(),
                    requireView().findViewById<TextInputEditText>(ViewIds.amount_input).text.toString()
                        .replace(" ", ""),
                    selectedProduct?.idProduct, null, null, null
                )
            )
            viewModel.setStateEvent(transferEvent as MoneyTransferStateEvent.TransferMoneyEvent)
        } else if (requireView().findViewById<RadioButton>(ViewIds.correction_radio_btn).isChecked) {
            requireView().findViewById<MaterialButton>(ViewIds.submit_btn).isEnabled = false

            // The entity is built the same way as for a transfer, but it is wrapped in a
            // CorrectionEvent.
            transferEvent = MoneyTransferStateEvent.CorrectionEvent(
                TransferEntity(
                    selectedClient?.vendorId.toString(),
                    requireView().findViewById<TextInputEditText>(ViewIds.amount_input).text.toString()
                        .replace(" ", ""),
                    selectedProduct?.idProduct, null, null, null
                )
            )
            viewModel.setStateEvent(transferEvent as MoneyTransferStateEvent.CorrectionEvent)
        }

        if (error != null) {
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called after a PolicyDefault response; the dialogs are kept, so the same lists can be picked
     * from again.
     */
    private fun clearInputs() {
        requireView().findViewById<NoImeEditText>(ViewIds.client_input).setText("")
        requireView().findViewById<NoImeEditText>(ViewIds.product_input).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.amount_input).setText("")
        selectedClient = null
        selectedProduct = null
    }

    /**
     * SpinnerDialog takes an OnSpinerItemClick, so the Kotlin callback is wrapped in
     * DialogItemListener; the dialog can be cancelled and never opens the keyboard.
     */
    private fun buildDialog(
        title: String,
        optionList: ArrayList<String>,
        onClickCallback: (String, Int) -> Unit
    ): SpinnerDialog {
        return SpinnerDialog(activity, optionList, title, R.style.fade, getString(R.string.text_ok)).apply {
            bindOnSpinerListener(DialogItemListener { option, index -> onClickCallback.invoke(option, index) })
            setCancellable(true)
            setShowKeyboard(false)
        }
    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they stop when the view is
     * destroyed.
     */
    private fun observeData() {
        viewModel.stateMessage.observe(this.viewLifecycleOwner, StateMessageObserver())

        // Both indicators are recomputed from offerStateEvent on each new message id; for example,
        // when only the transfer event is reported, the form stays visible and only the activity's
        // progress shows.
        viewModel.stateMessageId.observe(this.viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(id: Int?) {

                // the loading view follows the top-up and vendor children events
                if (viewModel.offerStateEvent(topUpEvent) || viewModel.offerStateEvent(
                        vendorChildrenEvent
                    )
                ) {
                    showLoading(true)
                } else {
                    showLoading(false)
                }

                // mirror the transfer event on the activity's progress indicator
                (requireActivity() as MainActivity).showProgress(
                    viewModel.offerStateEvent(transferEvent),
                    true
                )
            }
        })

        viewModel.state.observe(this.viewLifecycleOwner, ProductsAndClientsObserver())
    }

    /**
     * Shows the progress bar and loading text in place of the scrollable form, or the reverse; the
     * form and the indicators are never visible at the same time.
     */
    private fun showLoading(isShowing: Boolean) {

        if (isShowing) {
            requireView().findViewById<LinearProgressIndicator>(ViewIds.linearProgressIndicator).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.loading_data_txt_view).visibility = View.VISIBLE
            requireView().findViewById<ScrollView>(ViewIds.page_container).visibility = View.GONE
        } else {
            requireView().findViewById<LinearProgressIndicator>(ViewIds.linearProgressIndicator).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.loading_data_txt_view).visibility = View.GONE
            requireView().findViewById<ScrollView>(ViewIds.page_container).visibility = View.VISIBLE
        }
    }
    // endregion

    // region helper classes
    private inner class DialogItemListener(val callback: (item: String, index: Int) -> Unit) :
        OnSpinerItemClick {
        override fun onClick(item: String, index: Int) {
            callback.invoke(item, index)
        }
    }

    /**
     * Hands each non-null message to MainActivity for display; the follow-up steps run only once
     * the user dismisses it.
     */
    private inner class StateMessageObserver : Observer<StateMessage> {
        override fun onChanged(stateMessage: StateMessage?) {
            stateMessage?.let { message ->
                (activity as MainActivity).onResponseReceived(
                    message.response,
                    object : DismissListener {
                        override fun onDismissed() {
                            // A PolicyDefault error resets the whole form and keeps submit
                            // disabled until a client and a product are chosen again; every other
                            // outcome re-enables submit.
                            if (message.response.errorType is ErrorType.PolicyDefault) {
                                requireView().findViewById<MaterialButton>(ViewIds.submit_btn).isEnabled = false
                                clearInputs()
                            } else {
                                requireView().findViewById<MaterialButton>(ViewIds.submit_btn).isEnabled = true
                            }

                            viewModel.clearStateMessage()
                            // A failed load (a snackbar, dismissed at once) is not loaded again,
                            // or a lasting failure would repeat the requests without end.
                            if (message.response.state is ViewState.Idle) return

                            // Fresh event instances replace the stored ones, so the stateMessageId
                            // observer tracks the new requests.
                            topUpEvent = SoldState.ProductSoldError()
                            vendorChildrenEvent = MoneyTransferStateEvent.VendorChildrenEvent()
                            viewModel.setStateEvent(topUpEvent!!)
                            viewModel.setStateEvent(vendorChildrenEvent!!)
                        }
                    }
                )
            }
        }
    }

    /**
     * Runs on every TransferState emission and rebuilds the dialog for each list that is present;
     * a null list leaves the earlier dialog and selection in place.
     */
    private inner class ProductsAndClientsObserver : Observer<TransferState> {
        override fun onChanged(state: TransferState) {

            state.products?.let { _products ->
                products = _products
                // The callback maps the chosen index back into _products, so the option list must
                // keep the order of the products.
                productDialog = buildDialog(
                    getString(R.string.choose_product),
                    _products.toMutableList().toStringList()
                ) { option: String, index: Int ->
                    selectedProduct = _products[index]
                    requireView().findViewById<NoImeEditText>(ViewIds.product_input).setText(option)
                    requireView().findViewById<TextInputEditText>(ViewIds.amount_input).requestFocus()
                    // Submit is enabled only if a client was picked too; the client callback below
                    // makes the same check for the product.
                    requireView().findViewById<MaterialButton>(ViewIds.submit_btn).isEnabled =
                        selectedClient != null
                }
            }

            state.clients?.let { _clients ->
                clients = _clients
                Log.e("AppDebug", _clients.toString())
                clientDialog = buildDialog(
                    getString(R.string.choose_client),
                    _clients.toStringList()
                ) { option: String, index: Int ->
                    selectedClient = _clients[index]
                    requireView().findViewById<NoImeEditText>(ViewIds.client_input).setText(option)
                    // Moving focus to the holder means a later focus on client_input counts as a
                    // new focus change and opens the dialog again.
                    requireView().findViewById<EditText>(ViewIds.focus_holder).requestFocus()
                    requireView().findViewById<MaterialButton>(ViewIds.submit_btn).isEnabled =
                        selectedProduct != null
                }
            }

            // If either list is null or empty, the loading view stays up; for example, ten
            // products with zero clients still keep the form hidden.
            if (!state.clients.isNullOrEmpty() && !state.products.isNullOrEmpty()) {
                showLoading(false)
            } else {
                showLoading(true)
            }
        }
    }
    // endregion
}
