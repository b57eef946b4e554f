/*
 * Declares game voucher operations: listing games, fetching one game's details and buying a
 * voucher described by a VoucherCommand. Each returns a Flow of DataState values holding a
 * GameUiState for the given StateEvent.
 */
package com.raldario.topiliV02.repository.game;

import com.raldario.topiliV02.network.response.VoucherCommand;
import com.raldario.topiliV02.ui.main.game.state.GameUiState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

public interface GameRepository {

    Flow<DataState<GameUiState>> getGames(StateEvent stateEvent);

    /**
     * Details are looked up by product name.
     */
    Flow<DataState<GameUiState>> getGameDetails(StateEvent stateEvent, String productName);

    Flow<DataState<GameUiState>> purchaseVoucher(StateEvent stateEvent, VoucherCommand voucherCommand);

}
