/*
 * Shows a paged list of payment history items and a placeholder image when the list is empty.
 * onViewCreated loads the first page unless the fragment is restoring saved state, and wires
 * swipe-to-refresh to the same first-page load. It then sets up the list and the observers.
 * Scrolling to the last item asks PagingKt for the next page. The observers clear state messages,
 * submit paymentHistory data to the adapter, and mirror hasStateMessage into the activity's
 * progress indicator and the refresh spinner. On pause, the layout manager state is stored in the
 * view model. handleMessage opens a detail dialog for the item it receives.
 */
package com.raldario.topiliV02.ui.main.transfer.history

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.TransactionHistoryItem
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.StateMessageHandler
import com.raldario.topiliV02.ui.changeTextSize
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.topUpVoucher.history.HistoryFragment
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryStateKt
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.PagingKt
import com.raldario.topiliV02.util.dialog.TransactionDetailDialog
import com.raldario.topiliV02.util.topUp.NumberFormatter
import kotlinx.android.synthetic.main.fragment_payment.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class PaymentFragment : HistoryFragment(R.layout.fragment_payment), KodeinAware, StateMessageHandler {


    /**
     * The adapter is built once, on first use, with this fragment passed in. Only amount
     * formatting is overridden.
     */
    private val adapter: TransferHistoryAdapter by lazy {
        object : TransferHistoryAdapter(this) {
            override fun bindAmount(amountTextView: TextView, type: String, amount: Double) {
                // Only the type "correction" is shown as incoming, in green with "+". Every other
                // type is red with "-". For example, 1500.75 becomes toLong 1500, then "1500"
                // before formatting, so the fractional part is dropped.
                if (type == "correction") {
                    amountTextView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.green
                        )
                    )
                    amountTextView.text =
                        "+ " + NumberFormatter.convertToCurrency(amount.toLong().toString()) + " DA"

                } else {
                    amountTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                    amountTextView.text =
                        "- " + NumberFormatter.convertToCurrency(amount.toLong().toString()) + " DA"
                }
                // The 16f size is applied in both branches.
                changeTextSize(amountTextView,16f)
            }

        }
    }

    private fun setupRecyclerView() {
        payment_recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PaymentFragment.adapter
            // The divider is built but never attached to the list
            DividerItemDecoration(requireContext(), (layoutManager as LinearLayoutManager).orientation)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The check runs on each scroll state change, not on each scrolled pixel. For
                    // example, with 20 items, once position 19 is the last visible one, the next
                    // page is requested.
                    val lastPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (lastPosition == this@PaymentFragment.adapter.itemCount - 1) {
                        PagingKt.nextPagePayment(viewModel)
                    }
                }
            })
        }

    }

    /**
     * Used only to read the current user's name for the detail dialog.
     */
    private val sessionManager: SessionManager by instance()

    private fun saveRecyclerViewState() {
        // Nothing is stored if there is no layout manager or it returns no state.
        payment_recyclerView.layoutManager?.onSaveInstanceState()?.let { lmState ->
            HistoryStateKt.setLayoutManagerStatePayment(viewModel,
                lmState
            )
        }
    }

    private fun observeState() {
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Any non-null message is cleared at once and is not displayed here.
                viewModel.clearStateMessage()

            }
        })

       viewModel.state.observe(viewLifecycleOwner, Observer { it ->
           it.paymentHistory.data?.let {
                // The list stays visible while a state message is pending, even if empty, and the
                // placeholder only appears for an empty list with no pending message. Null data
                // leaves visibility unchanged.
                if (viewModel.hasStateMessage() || it.isNotEmpty()){
                    payment_recyclerView.visibility = View.VISIBLE
                    nothing_img.visibility = View.GONE
                    adapter.submitList(it)
                }else{
                    payment_recyclerView.visibility = View.GONE
                    nothing_img.visibility = View.VISIBLE
                }

            }
        })


        // The host is cast to MainActivity, so this fragment assumes that activity. The same flag
        // drives both spinners.
        viewModel.stateMessageId.observe(viewLifecycleOwner, Observer {
            (activity as MainActivity).let { mainActivity ->
                mainActivity.showProgress(viewModel.hasStateMessage(),false)
                swipe_refresh_layout.isRefreshing = viewModel.hasStateMessage()
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment property that outlives the view, so it is detached from the
        // destroyed RecyclerView.
        payment_recyclerView.adapter = null
         viewModel.clearStateMessageIfSet()
    }

    override fun onPause() {
        super.onPause()
        // The layout manager state is stored in the view model each time the fragment pauses, not
        // only when the view is destroyed.
        saveRecyclerViewState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_refresh_layout.setOnRefreshListener {
            PagingKt.loadFirstPagePayment(viewModel)
        }

        // A fragment recreated with saved state skips this initial load, while a refresh always
        // reloads the first page.
        if (savedInstanceState == null){
            PagingKt.loadFirstPagePayment(viewModel)
        }

        setupRecyclerView()
        observeState()


    }

    override val kodein: Kodein by kodein()
    override fun handleMessage(message: Int, item: Any) {
        // The item must be a TransactionHistoryItem, and sessionManager.user must hold a value, or
        // this call throws.
        val dialog : Dialog = TransactionDetailDialog(requireContext(), item as TransactionHistoryItem, sessionManager.user.value!!.userName,"payment")
        val window: Window? = dialog.window
        // A transparent background and no title are applied before the dialog is shown.
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
    }





}
