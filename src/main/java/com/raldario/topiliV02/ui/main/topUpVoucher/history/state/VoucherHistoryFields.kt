package com.raldario.topiliV02.ui.main.topUpVoucher.history.state

import android.os.Parcelable
import com.raldario.topiliV02.model.VoucherHistoryItem

/**
 * The voucher sales loaded so far and the page counter.
 */
class VoucherHistoryFields(
    var historyList: List<VoucherHistoryItem>? = null,
    var page: Int = 0
) {
    var lastPage: Int = 0
    var layoutManagerState: Parcelable? = null

    val voucherHistoryList: List<VoucherHistoryItem>? get() = historyList
}
