/*
 * Shows the voucher history as a paged list and reacts to taps on its rows. onCreate installs a
 * back handler, and onViewCreated wires pull-to-refresh, requests the first page only on a fresh
 * start, then builds the list and subscribes to the shared viewModel's LiveData. Scrolling to the
 * last row asks PagingKt for the next page, each new state pushes the voucher list into the
 * adapter, and the refresh spinner follows whether a state message is pending. Row actions come
 * back through handleMessage, which either loads a transaction's details or copies a recharge code
 * to the clipboard.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldario.topiliV02.R
import com.raldario.topiliV02.model.VoucherEntity
import com.raldario.topiliV02.model.VoucherHistoryItem
import com.raldario.topiliV02.ui.StateMessageHandler
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.VoucherHistoryAdapter
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryEvent
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryStateKt
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.PagingKt
import com.raldario.topiliV02.util.DismissListener
import kotlinx.android.synthetic.main.fragment_voucher_histroy.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoucherHistoryFragment :
    HistoryFragment(R.layout.fragment_voucher_histroy),
    StateMessageHandler {
    /**
     * Built on first access, after the fragment exists, and given this fragment, which implements
     * StateMessageHandler.
     */
    private val adapter by lazy { VoucherHistoryAdapter(this@VoucherHistoryFragment) }

    private fun setupRecyclerView() {
        // The synthetic view lookup needs the fragment's view, so this must run from onViewCreated
        // or later, as it does.
        with(history_voucher_recycler_view) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@VoucherHistoryFragment.adapter
            // The divider takes the layout manager's orientation, which is vertical for a default
            // LinearLayoutManager.
            val dividerDecoration =
                DividerItemDecoration(
                    requireContext(),
                    (layoutManager as LinearLayoutManager).orientation,
                )
            addItemDecoration(dividerDecoration)

            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int,
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // With 20 rows and row 19 visible, 19 equals itemCount - 1, so a page is
                        // requested. With an empty adapter nothing is laid out, and NO_POSITION
                        // (-1) equals 0 - 1, which also requests a page. This runs on every scroll
                        // state change, so one stay at the bottom can request more than once.
                        val lastPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                        // Request the next page once the last item is visible
                        if (lastPosition == this@VoucherHistoryFragment.adapter.itemCount - 1) {
                            PagingKt.nextPageVoucher(viewModel)
                        }
                    }
                },
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // The scroll position is saved into the view model so it outlives this view and can be
        // restored later.
        saveLayoutState()
    }

    private fun saveLayoutState() {
        // onSaveInstanceState can return null, and then nothing is stored.
        history_voucher_recycler_view.layoutManager?.onSaveInstanceState()?.let { lmState ->
            HistoryStateKt.setLayoutManagerStateVoucher(viewModel, lmState)
        }
    }

    private fun observeViewModel() {
        // The host activity must be MainActivity for this cast. Dismissing the shown message
        // clears it from the view model.
        viewModel.stateMessage.observe(
            viewLifecycleOwner,
            Observer { stateMessage ->
                stateMessage?.let {
                    (activity as MainActivity).handleUiState(
                        it.response,
                        object : DismissListener {
                            override fun onDismissed() {
                                viewModel.clearStateMessage()
                            }
                        },
                    )
                }
            },
        )

        viewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                // Only a non-null list is submitted. An exception from submitList is caught and
                // ignored, so the previous list stays on screen.
                it.voucherHistoryFields.voucherHistoryList?.let {
                    try {
                        adapter.submitList(it)
                    } catch (e: Exception) {
                    }
                }
            },
        )
        viewModel.stateMessageId.observe(
            viewLifecycleOwner,
            Observer {
                // Each new message id sets the spinner again, so it shows while
                // viewModel.hasStateMessage() is true.
                swipe_refresh_layout.isRefreshing =
                    viewModel.hasStateMessage()
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        swipe_refresh_layout.setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    PagingKt.loadFirstPageVoucher(viewModel)
                }
            },
        )
        // savedInstanceState is null only on first creation, so a recreated fragment keeps the
        // view model's data instead of restarting at page one.
        if (savedInstanceState == null) {
            PagingKt.loadFirstPageVoucher(viewModel)
        }
        // A failure here is printed and skipped, so the list or the observers may be missing.
        try {
            setupRecyclerView()
            observeViewModel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleMessage(
        messageId: Int,
        item: Any,
    ) {
        when (item) {
            is VoucherHistoryItem -> {
                // A null transactionId does nothing. Otherwise the detail request is started in a
                // new scope on the main dispatcher.
                item.transactionId?.toLong()?.let { transactionId ->
                    CoroutineScope(Dispatchers.Main).launch {
                        viewModel.handleStateEvent(
                            HistoryEvent.GetVoucherHistoryDetailEvent(
                                transactionId,
                            ),
                        )
                    }
                }
            }

            is VoucherEntity -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is labelled "voucher" and holds only the recharge code.
                val clip = ClipData.newPlainText("voucher", item.rechargeCode)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    requireContext(),
                    "text copied",
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start and tied to this fragment's lifecycle, so back
        // pops the navigation stack only while this fragment is active.
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@VoucherHistoryFragment.findNavController().popBackStack()
                }
            }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
}
