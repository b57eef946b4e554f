package com.raldario.topiliV02.ui.main.complain.event

import com.raldario.topiliV02.model.ComplaintEntity
import com.raldario.topiliV02.util.StateEvent

/**
 * Events of the complaint screen: load the complaint types, or send a complaint.
 */
sealed class ComplainEvent : StateEvent {

    class GetComplaintTypesEvent : ComplainEvent() {
        override fun getMessage(): String = "get complaint categories"
    }

    class SendComplainEvent(val complaintEntity: ComplaintEntity) : ComplainEvent() {
        override fun getMessage(): String = "send complaint"
    }
}
