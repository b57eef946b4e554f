/*
 * Shows the sold vouchers in a RecyclerView with pull-to-refresh. On every resume and every pull,
 * the fragment sends a SoldState.ProductSoldError event to the injected SoldViewModel to request
 * the data. It then observes two streams from the view model. The state stream gives the voucher
 * list, which goes to the adapter. The stateMessage stream gives messages that MainActivity
 * displays, and each message is cleared once the user dismisses it. Both observers are tied to the
 * view lifecycle, and any pending message is also cleared when the view is destroyed.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.sold

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.topUpVoucher.sold.state.SoldState
import com.raldario.topiliV02.util.DismissListener
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class SoldFragment(
) : Fragment(R.layout.fragment_sold),
    KodeinAware {

    override val kodein by kodein()
    private val viewModel: SoldViewModel by instance()
    /**
     * Held by the fragment rather than the view, so the same adapter is reused when the view is
     * recreated.
     */
    private val adapter: SoldProductAdapter by lazy {
        SoldProductAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearStateMessageIfSet()
    }

    override fun onResume() {
        // Firing on each resume reloads the list whenever the user comes back to this screen.
        sendSoldRequest()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // vytáhni SwipeRefreshLayout podle ID
        val swipeRefreshLayout = view.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(
            ViewIds.swipe_refresh_layout
        )

        // když uživatel zatáhne → refresh
        swipeRefreshLayout.setOnRefreshListener {
            sendSoldRequest()
            // The spinner is hidden at once rather than when the load finishes.
            swipeRefreshLayout.isRefreshing = false
        }

        setupRecyclerView()
        observeViewModel()
    }

    private fun sendSoldRequest() {
        viewModel.setStateEvent(
            SoldState.ProductSoldError()
        )
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.sold_recycler_view)
        val ctx = requireContext()
        recyclerView.layoutManager =LinearLayoutManager(ctx)
        recyclerView.adapter = adapter
        // The divider follows the layout manager's orientation, which is vertical by default.
        val lm = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addItemDecoration(
            DividerItemDecoration(ctx, lm.orientation)
        )
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { vs ->
            vs.productSold?.let { productSold ->
                adapter.submitList(productSold)
            }
        }
        viewModel.stateMessage.observe(viewLifecycleOwner)
        { stateMessage ->
            if (stateMessage != null) {
                (activity as MainActivity).handleUiState(stateMessage.response, object : DismissListener {
                    override fun onDismissed() {
                        viewModel.clearStateMessage()
                    }
                })
            }
        }
    }

}
