/*
 * Holds the game screens' UI state and turns each state event into a repository flow.
 * setStateEvent picks the flow by the event's subtype, and launchJob runs it. Results come back
 * through handleState, which merges any non-null lists into the current state. The setters skip
 * setState when the new value equals the current one.
 */
package com.raldario.topiliV02.ui.main.game

import com.raldario.topiliV02.model.GamesAndCards
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.repository.game.GameRepository
import com.raldario.topiliV02.ui.StateViewModel
import com.raldario.topiliV02.ui.main.game.state.GameState
import com.raldario.topiliV02.ui.main.game.state.GameUiState
import com.raldario.topiliV02.util.DataState
import com.raldario.topiliV02.util.ErrorInfo
import com.raldario.topiliV02.util.ErrorType
import com.raldario.topiliV02.util.StateEvent
import com.raldario.topiliV02.util.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GameAndCardsViewModel(
    private val repository: GameRepository,
) :
    StateViewModel<GameUiState>() {

    /**
     * Each list is applied on its own. A result with only items leaves shops untouched, and the
     * reverse is also true.
     */
    override fun handleState(data: GameUiState) {
        data.shops?.let { setGames(it) }
        data.items?.let { setProducts(it) }

    }

    private fun setGames(game: List<GamesAndCards>) {
        val update = getCurrentOrNewViewState()
        // Kotlin list == compares contents, so a reload with equal elements returns here without
        // calling setState.
        if (update.shops == game) return
        update.shops = game
        setState(update)
    }

    private fun setProducts(products: List<Product>) {
        val update = getCurrentOrNewViewState()
        if (update.items == products) return
        update.items = products
        setState(update)
    }

    /**
     * Keeps the selected position that the product request and the products screen read through
     * count. An equal value returns early. For example, count 2 with index 2 does nothing, and
     * count null with index 0 stores 0.
     */
    fun setSelectedIndex(index: Int) {
        val update = getCurrentOrNewViewState()
        val itemsCount = update.count
        if (itemsCount != null && itemsCount == index) {
            return
        } else {
            update.count = index
            setState(update)
        }
    }

    override fun createDefaultState(): GameUiState = GameUiState()

    override fun setStateEvent(stateEvent: StateEvent) {
        // Smart casts inside each branch give access to productName and voucher without explicit
        // casts.
        val job: Flow<DataState<GameUiState>> = when (stateEvent) {
            is GameState.EmptyState -> {
                repository.getGames(stateEvent)
            }

            is GameState.ProductState -> {
                repository.getGameDetails(
                    stateEvent,
                    stateEvent.productName
                )
            }

            is GameState.VoucherState -> {
                repository.purchaseVoucher(
                    stateEvent,
                    stateEvent.voucher
                )
            }

            else -> {
                // An unknown event still produces a flow: one error DataState tagged with that
                // event. It goes through launchJob like a normal result.
                flow {
                    emit(
                        DataState.error(
                            ErrorInfo(
                                "Invalid state event",
                                ViewState.Empty(),
                                ErrorType.Error()
                            ),
                            stateEvent
                        )
                    )
                }
            }
        }
        launchJob(stateEvent, job)
    }
}
