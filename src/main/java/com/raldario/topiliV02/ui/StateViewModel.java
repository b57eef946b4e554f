/*
 * Base class for screen view models. The screen state, of type ViewState, lives in a LiveData,
 * while jobs, their state messages and the message count are kept by a StateManager. The manager
 * is an anonymous subclass whose handleState forwards back to this class's abstract handleState,
 * so whatever the manager passes there reaches the subclass. Many public methods are aliases that
 * forward to a few core ones. onCleared closes the manager when the view model is discarded.
 */
package com.raldario.topiliV02.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;
import com.raldario.topiliV02.util.StateManager;
import com.raldario.topiliV02.util.StateMessage;

import kotlin.jvm.internal.Intrinsics;

public abstract class StateViewModel<ViewState> extends ViewModel {

    private final StateManager<ViewState> stateManager = new StateManager<ViewState>() {
        @Override
        public void handleState(ViewState state) {
            StateViewModel.this.handleState(state);
        }
    };

    /**
     * The manager's message count LiveData, captured once in the constructor and returned as is by
     * several getters.
     */
    private final LiveData<Integer> stateMessageId;

    private final MutableLiveData<ViewState> stateLiveData;

    public abstract ViewState createDefaultState();

    public abstract void handleState(ViewState state);

    public final boolean hasStateMessage() {
        // A count that is not yet set is null and counts as no message; only a count above 0
        // returns true.
        Integer messageCount = this.stateManager.getMessageCount().getValue();
        return messageCount != null && Intrinsics.compare(messageCount, 0) > 0;
    }

    public final boolean offerStateEvent(StateEvent stateEvent) {
        // A null event is refused with false without reaching the manager.
        return stateEvent != null && this.stateManager.offerStateEvent(stateEvent);
    }

    public final void launchJob(StateEvent stateEvent, kotlinx.coroutines.flow.Flow<DataState<ViewState>> jobFunction) {
        this.stateManager.launchJob(stateEvent, jobFunction);
    }

    public final void setState(ViewState state) {
        // LiveData.setValue must be called on the main thread; calling it from a background thread
        // throws.
        this.stateLiveData.setValue(state);
    }

    public void clearStateMessageIfSet() {
        // Clears only when a message is pending, so the manager is never asked to clear when the
        // count is empty or unset.
        if (this.hasStateMessage()) {
            this.stateManager.clearActiveStateMessage();
        }

    }

    // Default-argument variant: a set bit 0 in mask means the index defaults to 0
    public static void clearStateMessage$default(StateViewModel viewModel, int stateMessageIndex, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearStateMessage");
        }
        viewModel.clearStateMessage((mask & 1) != 0 ? 0 : stateMessageIndex);
    }

    public final void clearStateMessage(int stateMessageIndex) {
        this.stateManager.clearStateMessage(stateMessageIndex);
    }

    public final ViewState getCurrentState() {
        // When no state was ever set, a default from createDefaultState is returned but not
        // stored, so getState still holds null until setState is called.
        ViewState state = this.getState().getValue();
        return state != null ? state : this.createDefaultState();
    }

    public final void cancelActiveJobs() {
        this.stateManager.cancelJobs();
    }

    public final LiveData<Integer> getStateMessageId() {
        return this.stateMessageId;
    }

    public final LiveData<StateMessage> getStateMessage() {
        return this.stateManager.getMessageStack().getStateMessage();
    }

    public final LiveData<ViewState> getState() {
        return this.stateLiveData;
    }

    /** Handles an event the screen sends; view models override it. */
    public void setStateEvent(StateEvent stateEvent) {
    }

    public void handleStateEvent(StateEvent stateEvent) {
        setStateEvent(stateEvent);
    }

    public final void clearStateMessage() {
        // Index 0 is the same default that the $default variant uses when bit 0 of its mask is
        // set.
        clearStateMessage(0);
    }

    public final void cancelJobs() {
        cancelActiveJobs();
    }

    public final ViewState getCurrentOrNewViewState() {
        return getCurrentState();
    }

    public final ViewState getCurrentViewStateOrNew() {
        return getCurrentState();
    }

    public final void setViewState(ViewState state) {
        setState(state);
    }

    public final LiveData<ViewState> getViewState() {
        return getState();
    }

    /**
     * Returns the same message count LiveData as getStateMessageId.
     */
    public final LiveData<Integer> getNumActiveJobs() {
        return getStateMessageId();
    }

    public final LiveData<Integer> loadingCounter() {
        return getStateMessageId();
    }

    /**
     * Gives the same result as hasStateMessage.
     */
    public final boolean areAnyJobsActive() {
        return hasStateMessage();
    }

    public final boolean isLoading() {
        return hasStateMessage();
    }

    public final LiveData<StateMessage> stateMessage() {
        return getStateMessage();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Closes the manager after the base cleanup, so the manager's work ends with the view
        // model.
        this.stateManager.close();
    }

    public StateViewModel() {
        // The stateManager field initializer has already run at this point, so the manager exists
        // when its count is read here.
        this.stateMessageId = this.stateManager.getMessageCount();
        this.stateLiveData = new MutableLiveData<>();
    }

}
