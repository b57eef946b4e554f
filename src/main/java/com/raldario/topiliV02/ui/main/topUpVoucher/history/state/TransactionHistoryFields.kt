package com.raldario.topiliV02.ui.main.topUpVoucher.history.state

import android.os.Parcelable
import com.raldario.topiliV02.model.TransactionHistoryItem

/**
 * Transfers (received or paid) loaded so far, the page counter and the last loadable page.
 */
class TransactionHistoryFields(
    var historyList: List<TransactionHistoryItem>? = null,
    var page: Int = 0,
    pageCount: Int = 0
) {
    var lastPage: Int = pageCount
    var layoutManagerState: Parcelable? = null

    val transferHistoryList: List<TransactionHistoryItem>? get() = historyList

    val data: List<TransactionHistoryItem>? get() = historyList
}
