/*
 * Shows the games and cards list in a two-column grid and, when an entry is tapped, opens that
 * entry's products. The list is loaded through the view model, whose view state is observed here
 * and passed to the adapter. A tap goes in a fixed order: the index is stored in the view model, a
 * product request is built from it, and then the app navigates to the products screen. The adapter
 * is built in onCreate before onViewCreated attaches it, and each request is kept in stateEvents
 * so the observers can pass it to offerStateEvent.
 */
package com.raldario.topiliV02.ui.main.game

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.ui.BaseFragment
import com.raldario.topiliV02.ui.StateMessageHandler
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.game.state.GameState
import com.raldario.topiliV02.ui.main.game.state.GameUiState
import com.raldario.topiliV02.util.DismissListener
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.StateMessage
import com.raldario.topiliV02.util.toStringList
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Acts as the adapter's StateMessageHandler, so row taps arrive in handleMessage.
 */
class GameAndCardsFragment : BaseFragment(R.layout.fragment_games_cards), KodeinAware, StateMessageHandler {
    override val kodein by closestKodein()
    private val viewModel: GameAndCardsViewModel by instance()
    /**
     * Holds the latest event under a fixed key for each kind of request. A repeated request
     * replaces the earlier entry, and a key that was never filled returns null to offerStateEvent.
     */
    private val stateEvents = HashMap<String, StateEvent>()
    private lateinit var adapter: GameAndCardAdapter

    private fun showProgress(show: Boolean) {
        Log.e("BottomNavItemView", show.toString())
        // The Boolean from offerStateEvent decides the visibility: true shows the bar and false
        // removes it from the layout.
        this.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    private fun requestGamesAndCards() {
        // The event is stored before it is sent, so the !! on the next line cannot fail.
        stateEvents["Get gamed and card"] = GameState.EmptyState()
        viewModel.setStateEvent(stateEvents["Get gamed and card"]!!)
    }

    private fun requestProductsByGameOrCard() {

        // Needs shops and count to be non-null and count to be a valid index into shops; otherwise
        // this throws. For example, count 1 with three shops selects the second shop's name.
        val list = viewModel.getCurrentOrNewViewState().shops!!
        val integer = viewModel.getCurrentOrNewViewState().count!!

        val s = list[integer].name!!

        stateEvents["Get Products By Game Or Card"] = GameState.ProductState(s)
        viewModel.setStateEvent(stateEvents["Get Products By Game Or Card"]!!)
    }

    private fun setupRecyclerView() {
        val v = requireView()
        v.findViewById<RecyclerView>(ViewIds.games_recycler_view).apply {
            // The second argument is the span count, which gives two cards per row.
            layoutManager = GridLayoutManager(this@GameAndCardsFragment.requireContext(), 2)
            adapter = this@GameAndCardsFragment.adapter
        }
    }

    private fun navigateToProducts() {
        findNavController().navigate(R.id.action_gameAndCardsFragment_to_gamesAndCardsProductsFragment2)
    }

    private fun observeViewModel() {
        // The emitted job count is ignored and only triggers the check. After a recreation that
        // keeps the list no request is made, so the map lookup yields null.
        viewModel.getNumActiveJobs().observe(viewLifecycleOwner, Observer<Int> { state ->
            showProgress(viewModel.offerStateEvent(stateEvents["Get gamed and card"]))
        })

        viewModel.getStateMessage().observe(viewLifecycleOwner, Observer<StateMessage?> { stateMessage ->
            stateMessage?.let { message ->
                (requireActivity() as MainActivity).handleUiState(message.response, object : DismissListener {
                    override fun onDismissed() {
                        viewModel.clearStateMessage()
                    }
                })
            }
        })

        viewModel.getViewState().observe(viewLifecycleOwner, Observer<GameUiState> { viewState ->
            viewState.shops?.let { shopList ->
                Log.e("BottomNavItemView", shopList.toStringList().toString())
                // The adapter receives the view model's list as it is, and only when shops is
                // non-null.
                adapter.submitList(shopList)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests on first creation, and after recreation when the view model holds no list
        // (a new process); otherwise its existing state is reused.
        if (savedInstanceState == null || viewModel.getCurrentOrNewViewState().shops == null) {
            requestGamesAndCards()
        }
        // The adapter has to be attached before the observers start, because a view state that is
        // already held is delivered as soon as observation begins.
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * The item is ignored and only the index matters. setSelectedIndex must run first, because
     * requestProductsByGameOrCard reads that index back through count.
     */
    override fun handleMessage(index: Int, item: Any) {
        viewModel.setSelectedIndex(index)
        requestProductsByGameOrCard()
        navigateToProducts()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so one adapter is kept for the fragment's lifetime and reused when the
        // view is recreated.
        adapter = GameAndCardAdapter(this)
    }
}
