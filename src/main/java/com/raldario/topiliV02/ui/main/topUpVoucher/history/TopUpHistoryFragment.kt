/*
 * Shows the top-up history as a paged list, loaded on first creation, reloaded by swipe, and
 * extended when scrolling reaches the last row. Tapping a row stores its operation id and sends a
 * check event to the view model; the event carries a confirm listener that resends the check for
 * the stored id. Observers tie the view model back to the screen: state messages go to
 * MainActivity, state updates fill the adapter and reload after a check, and message-id changes
 * drive the refresh spinner. The scroll position is stored in the view model on each pause.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.HistoryItem
import com.raldario.topiliV02.ui.Confirmable
import com.raldario.topiliV02.ui.StateMessageHandler
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.HistoryListAdapter
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryStateKt
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.PagingKt
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryEvent
import com.raldario.topiliV02.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.StateMessage

/**
 * Fragment to display top-up history items
 */
class TopUpHistoryFragment : HistoryFragment(R.layout.fragment_top_up_history),
    StateMessageHandler {

    private var operationRequest: StateEvent? = null
    /**
     * Empty until a row is tapped; confirm() reads it at call time, so it always checks the most
     * recently tapped operation.
     */
    var currentOperationId: String = ""
        private set
    private val adapter: HistoryListAdapter by lazy { HistoryListAdapter(this) }
    private val confirmListener by lazy {
        object : Confirmable {
            /**
             * One listener instance is shared by every request this fragment builds, and
             * confirming resends a check for the current id, not the id of the request that
             * carried it.
             */
            override fun confirm() {
                Log.e("AppDebug", "Try to do something")
                viewModel.handleStateEvent(
                    createRequest(
                        currentOperationId
                    )
                )
                (activity as MainActivity).showProgress(true, true)
            }

            override fun cancel() {
                //Nothing
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .setOnRefreshListener(object :
                SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    PagingKt.loadFirstPage(viewModel)
                }
            })

        // On recreation no load is started, and the list is filled from the view model's current
        // state by the state observer below.
        if (savedInstanceState == null) {
            PagingKt.loadFirstPage(viewModel)
        }
        setupRecyclerView()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        saveLayoutState()
    }


    private fun setupRecyclerView() {


        val recyclerView: RecyclerView = requireView().findViewById(ViewIds.topUpRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        val dividerItemDecoration =
            DividerItemDecoration(
                requireContext(), (recyclerView.layoutManager as LinearLayoutManager).orientation
            )
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                state: Int
            ) {
                super.onScrollStateChanged(recyclerView, state)
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findLastVisibleItemPosition()
                // Example: with 20 rows, reaching position 19 requests the next page; with no
                // rows, findLastVisibleItemPosition returns -1 (NO_POSITION), which equals 0 - 1,
                // so a request is made as well.
                if (position == adapter.itemCount - 1) {
                    PagingKt.nextPage(viewModel)
                }
            }
        })
    }

    private fun saveLayoutState() {
        val recyclerView: RecyclerView = requireView().findViewById(ViewIds.topUpRecyclerView)
        // Nothing is stored when the layout manager or its state is null, so any earlier saved
        // state stays in place.
        val lmState = recyclerView.layoutManager?.onSaveInstanceState()
        lmState?.let { HistoryStateKt.setLayoutManagerState(viewModel, it) }
    }

    private fun observeViewModel() {
        viewModel.getStateMessage().observe(
            viewLifecycleOwner,
            object : Observer<StateMessage?> {
                override fun onChanged(value: StateMessage?) {
                    // Null messages are ignored; once a shown message is dismissed, it is cleared
                    // from the view model and progress is turned off.
                    value?.let {
                        (activity as MainActivity).handleUiState(
                            it.response,
                            object : DismissListener {
                                override fun onDismissed() {
                                    viewModel.clearStateMessage()
                                    (activity as MainActivity).showProgress(false, true)
                                }
                            }
                        )
                    }
                }
            })

        viewModel.getState().observe(
            viewLifecycleOwner,
            object : Observer<HistoryViewState> {

                override fun onChanged(value: HistoryViewState) {
                    // A null item list leaves the adapter's current list in place.
                    value.topUpHistoryFields.getItems()?.let { items ->
                        adapter.submitList(items)
                    }
                    // The checkTopUp value is cleared on the state object before reloading, so a
                    // later emission of the same state does not reload and scroll to the top
                    // again.
                    if (null != value.checkTopUp) {
                        value.checkTopUp = null
                        PagingKt.loadFirstPage(viewModel)
                        (requireView().findViewById<RecyclerView>(ViewIds.topUpRecyclerView)).scrollToPosition(
                            0
                        )
                    }

                }
            })

        viewModel.getStateMessageId().observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                val swipeRefreshLayout =
                    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
                // The spinner stays on as long as the view model still holds a state message,
                // whatever the emitted id is.
                swipeRefreshLayout.isRefreshing = viewModel.hasStateMessage()
            }

        })
    }

    fun createRequest(idOperation: String): HistoryEvent.CheckTopUpEvent {
        return HistoryEvent.CheckTopUpEvent(idOperation = idOperation, confirm = confirmListener)
    }

    /**
     * When the user clicks on an operation item, a check request for that operation is handled.
     */
    override fun handleMessage(what: Int, item: Any) {
        // The what code and any item that is not a HistoryItem are ignored; the request is kept in
        // operationRequest, and progress then follows what offerStateEvent returns for that same
        // request.
        if (item is HistoryItem) {
            currentOperationId = item.getIdOperation()
            operationRequest = createRequest(currentOperationId)
            viewModel.handleStateEvent(operationRequest!!)
            (activity as MainActivity).showProgress(
                isLoading = viewModel.offerStateEvent(
                    operationRequest
                ), true
            )
        }
    }

}
