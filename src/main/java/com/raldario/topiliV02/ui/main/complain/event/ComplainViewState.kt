package com.raldario.topiliV02.ui.main.complain.event

import com.raldario.topiliV02.model.ComplaintType

/**
 * The complaint types that fill the category list.
 */
class ComplainViewState(complaintTypes: List<ComplaintType>? = null) {
    var complaintTypes: List<ComplaintType>? = complaintTypes
}
