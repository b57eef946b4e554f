package com.raldario.topiliV02.ui.main.topUpVoucher.history.state

import com.raldario.topiliV02.model.VoucherEntity
import com.raldario.topiliV02.network.response.TopUpResponse

/**
 * The four paged history lists, the vouchers of one sale and the last top-up check.
 */
data class HistoryViewState(
    val topUpHistoryFields: TopUpHistoryFields = TopUpHistoryFields(),
    val voucherHistoryFields: VoucherHistoryFields = VoucherHistoryFields(),
    val paymentHistory: TransactionHistoryFields = TransactionHistoryFields(),
    val transferHistory: TransactionHistoryFields = TransactionHistoryFields(),
    val voucherDetails: VoucherDetailFields = VoucherDetailFields(),
    var checkTopUp: TopUpResponse? = null
)

/** The vouchers of one sale. */
class VoucherDetailFields {
    @set:JvmName("setDetails")
    var voucherDetailList: List<VoucherEntity>? = null
}
