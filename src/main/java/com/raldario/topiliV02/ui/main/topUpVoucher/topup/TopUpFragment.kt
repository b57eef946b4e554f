package com.raldario.topiliV02.ui.main.topUpVoucher.topup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import androidx.fragment.app.Fragment
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.TopUpEntity
import com.raldario.topiliV02.state.ProductManager
import com.raldario.topiliV02.ui.BaseActivity
import com.raldario.topiliV02.ui.Confirmable
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryEvent
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpAmount
import com.raldario.topiliV02.ui.main.topUpVoucher.topup.state.TopUpEvent
import com.raldario.topiliV02.util.StateMessage
import com.raldario.topiliV02.util.topUp.NumberFormatter
import com.raldario.topiliV02.util.topUp.TopUpListener
import com.raldario.topiliV02.util.topUp.TopUpView
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.Date

/**
 * The top-up tab: TopUpView takes the number and the amount and hands them over with the product
 * (onResult); the top-up goes to TopUpViewModel, whose messages the activity shows.
 */
class TopUpFragment : Fragment(R.layout.fragment_top_up), KodeinAware, TopUpListener {

    override val kodein: Kodein by closestKodein()
    private val viewModel: TopUpViewModel by instance()
    private val productManager: ProductManager by instance()
    private lateinit var topUpView: TopUpView

    // Product of the last top-up sent, for an offer sent back for that top-up.
    private var lastIdProduct = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topUpView = view.findViewById(R.id.top_up_view)
        topUpView.setActivity(requireActivity())
        topUpView.topUpViewUser = this
        productManager.products.observe(viewLifecycleOwner) { topUpView.setProductList(it) }
        observeViewModel()
    }

    override fun onResult(phoneNumber: String, amount: String, idProduct: String) {
        sendTopUp(phoneNumber, amount.replace(" ", ""), idProduct, null)
    }

    private fun sendTopUp(phone: String, amount: String, idProduct: String, extraAmount: String?) {
        lastIdProduct = idProduct
        val vendorId = (requireActivity() as BaseActivity).sessionManager.app.value?.vendorId
        val idOperation = "${Date().time}$vendorId"
        val topUp = TopUpEntity(idOperation, phone, amount, idProduct, extraAmount, null)
        viewModel.setStateEvent(TopUpEvent.TopUpError(topUp, object : Confirmable {
            // "Réseau perturbé!": Yes asks the server again how this top-up stands.
            override fun confirm() {
                viewModel.setStateEvent(HistoryEvent.CheckTopUpEvent(idOperation, null))
            }

            override fun cancel() {}
        }))
    }

    /** contact_btn: pick a contact's number. */
    override fun onContactClick() {
        startActivityForResult(Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), PICK_CONTACT)
    }

    /** The picked contact's name and number go to the view. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != PICK_CONTACT || resultCode != Activity.RESULT_OK || uri == null) return
        requireContext().contentResolver.query(uri, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) topUpView.fillFromContact(cursor.getString(0), cursor.getString(1))
            }
    }

    /** A product was picked in the view's list: nothing to do here. */
    override fun onProductSelected() {}

    /** The operator was recognised before any product list arrived: nothing to do here. */
    override fun onNoProductList() {}

    /** An offer sent back for a top-up (a "{…}" message): sent again with its amounts on confirm. */
    private fun proposeOffer(amount: Double, extraAmount: Double) {
        val phone = topUpView.phoneNumber
        (requireActivity() as BaseActivity).showWarningDialog(
            NumberFormatter.convertToCurrency(amount.toLong().toString()).toString() + " DA",
            phone,
            object : Confirmable {
                override fun confirm() {
                    sendTopUp(phone, amount.toLong().toString(), lastIdProduct, extraAmount.toLong().toString())
                }

                override fun cancel() {}
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearStateMessageIfSet()
    }

    private fun observeViewModel() {
        viewModel.loadingCounter().observe(viewLifecycleOwner) {
            (activity as MainActivity).showProgress(viewModel.isLoading(), true)
        }

        viewModel.stateMessage().observe(viewLifecycleOwner) { stateMessage: StateMessage? ->
            stateMessage?.let {
                (activity as MainActivity).handleUiState(it.response) {
                    viewModel.clearStateMessage()
                }
            }
        }

        // A sent top-up carries no offer: the keypad starts again. A refused one keeps its input.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState.topUp?.let { topUp ->
                when (val offer = topUp.topUpSabbaqli) {
                    null -> topUpView.resetInput()
                    is TopUpAmount.AmountSelected -> proposeOffer(offer.amount, offer.extraAmount)
                    is TopUpAmount.OfferSelected -> proposeOffer(offer.amount, offer.extraAmount)
                    else -> {}
                }
            }
        }
    }

    private companion object {
        const val PICK_CONTACT = 1
    }
}
