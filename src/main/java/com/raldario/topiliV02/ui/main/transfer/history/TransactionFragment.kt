/*
 * Shows the user's transfer history as a paged list, driven by the view model inherited from
 * HistoryFragment. On view creation it wires pull-to-refresh, loads the first page only on a fresh
 * start, and attaches a scroll listener that asks for the next page at the bottom of the list.
 * Observers on the view model switch between the list and an empty placeholder and keep the
 * refresh spinner tied to whether a state message is pending. Scroll state is saved into the view
 * model on pause, and handleMessage opens a detail dialog for an item.
 */
package com.raldario.topiliV02.ui.main.transfer.history

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.TransactionHistoryItem
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.StateMessageHandler
import com.raldario.topiliV02.ui.changeTextSize
import com.raldario.topiliV02.ui.main.topUpVoucher.history.HistoryFragment
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryStateKt
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.PagingKt
import com.raldario.topiliV02.util.dialog.TransactionDetailDialog
import com.raldario.topiliV02.util.topUp.NumberFormatter.convertToCurrency
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class TransactionFragment : HistoryFragment(R.layout.fragment_transaction), KodeinAware, StateMessageHandler {
    override val kodein by kodein()

    private val sessionManager: SessionManager by instance()

    /**
     * Created lazily, on first use after the fragment exists. The subclass only decides how the
     * amount is shown: "correction" rows are red with a minus, all others green with a plus. For
     * example, a correction of 1500.75 becomes "- " + convertToCurrency("1500") + " DA", because
     * toLong drops the fraction.
     */
    private val adapter: TransferHistoryAdapter by lazy {
        object : TransferHistoryAdapter(this@TransactionFragment) {
            override fun bindAmount(amountTextView: TextView, type: String, amount: Double) {
                val symbol: String
                if (type == "correction") {
                    amountTextView.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
                    symbol = "- "
                } else {
                    amountTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.green));
                    symbol = "+ "
                }
                amountTextView.text =
                    symbol + convertToCurrency(amount.toLong().toString()) + " DA"
                amountTextView.changeTextSize(16F)

            }
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.transfer_recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TransactionFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // This runs on every scroll-state change, not only when scrolling stops, so
                    // the same next-page request can be sent more than once while the last row
                    // stays visible.
                    val lastPosition = (recyclerView.layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition()
                    // Request the next page once the last item has been reached
                    if (lastPosition == this@TransactionFragment.adapter.itemCount.minus(1)) {
                        PagingKt.nextPageTransfer(viewModel)
                    }
                }
            })
        }
    }

    /**
     * Nothing is stored if there is no layout manager or it returns no state.
     */
    private fun saveListState() {
        requireView().findViewById<RecyclerView>(R.id.transfer_recyclerView).layoutManager?.onSaveInstanceState()
            ?.let { lmState ->
                HistoryStateKt.setLayoutManagerStateTransfer(viewModel, lmState)
            }
    }

    private fun subscribeObservers() {
        // Any non-null message is cleared straight away and is not displayed here.
        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->
            stateMessage?.let {
                viewModel.clearStateMessage()
            }

        })
        // Null data leaves the views unchanged. The placeholder appears only for an empty list
        // with no pending message. An empty list that arrives while a message is pending goes to
        // the else branch and is submitted as an empty list.
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            viewState.transferHistory.data?.let { transactionList ->
                if (!viewModel.hasStateMessage() && transactionList.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.transfer_recyclerView).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.nothing_img).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.transfer_recyclerView).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.nothing_img).visibility =
                        View.GONE
                    adapter.submitList(transactionList)
                }
            }
        }
        // Each time the message id changes, the spinner is shown if a message is set and hidden
        // otherwise.
        viewModel.stateMessageId.observe(viewLifecycleOwner, {
            viewLifecycleOwner.lifecycleScope.launch {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                    .apply { isRefreshing = viewModel.hasStateMessage() }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter ends the recycler's hold on it, because the lazily built adapter
        // lives on in the fragment after the view is gone.
        requireView().findViewById<RecyclerView>(R.id.transfer_recyclerView).adapter = null
        viewModel.clearStateMessageIfSet()
    }

    override fun onPause() {
        super.onPause()
        // Saving here captures the scroll position before the view may be destroyed.
        saveListState()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            PagingKt.loadFirstPageTransfer(viewModel)
        }
        // A saved bundle means the fragment is being recreated, so the first page is not requested
        // again. Pull-to-refresh reloads it on demand.
        if (savedInstanceState == null) PagingKt.loadFirstPageTransfer(viewModel)
        setupRecyclerView()
        subscribeObservers()
    }

    override fun handleMessage(what: Int, item: Any) {
        // The what argument is ignored. The cast throws if item is not a TransactionHistoryItem,
        // and the !! throws if no session user is set.
        val transactionDialog =
            TransactionDetailDialog(
                requireContext(),
                item as TransactionHistoryItem,
                sessionManager.user.value!!.userName,
                "transfer"
            )
        // The window is set up before show, because requestFeature has to be called before the
        // dialog's content is created.
        transactionDialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        transactionDialog.show()
    }
}
