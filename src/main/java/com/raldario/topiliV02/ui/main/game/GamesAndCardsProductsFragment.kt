/*
 * Shows the selected game's products in a two-column grid and buys a voucher when a product is
 * confirmed. At view creation it reads shops and count from the view model to find the selected
 * game, and that game is given to the adapter. Tapping a product opens the quantity dialog. The
 * dialog's callback builds a VoucherCommand and sends it as a VoucherState event, kept in
 * stateEvents. Observers drive two progress indicators, show state messages through MainActivity,
 * and toggle the empty-list text.
 */
package com.raldario.topiliV02.ui.main.game

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.ui.BaseActivity
import com.raldario.topiliV02.ui.BaseFragment
import com.raldario.topiliV02.ui.StateMessageHandler
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.game.state.GameState
import com.raldario.topiliV02.ui.main.game.state.GameUiState
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.StateMessage
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.Date

class GamesAndCardsProductsFragment : BaseFragment(R.layout.fragment_games_and_cards_products),
    KodeinAware, StateMessageHandler {
    override val kodein by closestKodein()
    private lateinit var adapter: GameListAdapter
    private val viewModel: GameAndCardsViewModel by instance()
    /**
     * Only the "buy product" key is used. Until a purchase is made, the lookup passes null to
     * offerStateEvent.
     */
    private val stateEvents = HashMap<String, StateEvent>()

    private fun buyProduct(command: VoucherCommand) {
        stateEvents["buy product"] = GameState.VoucherState(command)
        viewModel.setStateEvent(stateEvents["buy product"]!!)

    }

    /**
     * Showing the loader also hides the empty text. Hiding the loader leaves that text alone, and
     * the view-state observer decides it instead.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.empty_list_txt_view).visibility =
                View.GONE
        } else {
            requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility =
                View.GONE
        }
    }

    private fun setupRecyclerView() {
        val v = requireView()
        v.findViewById<RecyclerView>(ViewIds.products_recycler_view).apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@GamesAndCardsProductsFragment.adapter
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun prepareView() {

    }


    private fun observeViewModel() {

        // The fragment's own loader follows hasStateMessage. The activity-wide progress follows
        // offerStateEvent for the purchase event.
        viewModel.getNumActiveJobs().observe(viewLifecycleOwner, Observer<Int> { state ->
            showLoading(viewModel.hasStateMessage())
            (requireActivity() as MainActivity).showProgress(
                viewModel.offerStateEvent(stateEvents["buy product"]),
                true
            )
        })

        viewModel.getStateMessage().observe(viewLifecycleOwner, Observer<StateMessage?> { stateMessage ->
            stateMessage?.let { message ->
                (activity as MainActivity).handleUiState(message.response, object : DismissListener {
                    override fun onDismissed() {
                        viewModel.clearStateMessage()
                    }
                })
            }
        })

        viewModel.getViewState().observe(viewLifecycleOwner, Observer<GameUiState> { viewState ->
            val items = viewState.items
            // On a null or empty list the adapter is emptied and the empty text is shown.
            adapter.submitList(items.orEmpty())
            if (items.isNullOrEmpty())
                requireView().findViewById<TextView>(ViewIds.empty_list_txt_view).visibility =
                    View.VISIBLE
            else {
                requireView().findViewById<TextView>(ViewIds.empty_list_txt_view).visibility =
                    View.GONE
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // prepareView runs before the base class's onViewCreated.
        prepareView()
        super.onViewCreated(view, savedInstanceState)
        // Requires the list screen to have stored shops and a count inside the list's bounds;
        // otherwise this throws. For example, count 0 selects the first game.
        val list = viewModel.getCurrentOrNewViewState().shops!!
        val integer = viewModel.getCurrentOrNewViewState().count!!

        val game = list[integer]
        // The adapter is built here for the currently selected game, before setupRecyclerView
        // attaches it.
        adapter = GameListAdapter(game, this)
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * Non-Product items are ignored. productName and productPrice must be non-null for the dialog
     * to open.
     */
    override fun handleMessage(index: Int, item: Any) {
        if (item is Product) {
            (requireActivity() as BaseActivity).showQuantityDialog(
                item.productName!!,
                item.productPrice!!
            ) { isAccepted ->
                val time = Date().time
                // Voucher code: current time followed by the vendor id
                val code =
                    time.toString() + (requireActivity() as BaseActivity)
                        .sessionManager.app
                        .value!!.vendorId

                // The arguments are, in order: the code, the dialog result as text, and the
                // product id as text.
                buyProduct(VoucherCommand(code, isAccepted.toString(), item.idProduct.toString()))
            }
        }
    }
}
