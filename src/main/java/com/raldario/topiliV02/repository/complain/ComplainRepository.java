/*
 * Declares complaint operations, submitting one ComplaintEntity or fetching complaints, each
 * returning a Flow of DataState values for a ComplainViewState tied to the triggering StateEvent.
 */
package com.raldario.topiliV02.repository.complain;

import com.raldario.topiliV02.model.ComplaintEntity;
import com.raldario.topiliV02.ui.main.complain.event.ComplainViewState;
import com.raldario.topiliV02.util.DataState;
import com.raldario.topiliV02.util.StateEvent;

import kotlinx.coroutines.flow.Flow;

public interface ComplainRepository {

    Flow<DataState<ComplainViewState>> submitComplaint(StateEvent stateEvent, ComplaintEntity complain);

    Flow<DataState<ComplainViewState>> getComplaints(StateEvent stateEvent);

}
