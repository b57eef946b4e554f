package com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter

import com.raldario.topiliV02.model.VoucherEntity
import com.raldario.topiliV02.util.topUp.Operator

/**
 * One voucher row of VoucherDialog: the voucher, its operator, and whether the row is checked.
 */
class VoucherItemForDialog(val voucher: VoucherEntity) {
    var operator: Operator? = null
    var isCheck: Boolean = false
}
