package com.raldario.topiliV02.ui.main.topUpVoucher.history.state

import android.os.Parcelable
import com.raldario.topiliV02.model.HistoryItem

/**
 * One page of top-ups (or the pages loaded so far), the page counter and the last loadable page.
 */
class TopUpHistoryFields(
    var historyList: List<HistoryItem>? = null,
    var page: Int = 0,
    pageCount: Int = 0
) {
    var lastPage: Int = pageCount
    var layoutManagerState: Parcelable? = null

    val topUpHistoryList: List<HistoryItem>? get() = historyList

    fun getItems(): List<HistoryItem>? = historyList
}
