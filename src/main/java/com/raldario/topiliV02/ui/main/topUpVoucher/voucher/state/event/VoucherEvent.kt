package com.raldario.topiliV02.ui.main.topUpVoucher.voucher.state.event

import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.ui.main.topUpVoucher.voucher.state.VoucherState

/**
 * The voucher events under the name VoucherFragment uses: each is the VoucherState event of that name.
 */
object VoucherEvent {
    fun VoucherError(voucher: VoucherCommand): VoucherState.VoucherError = VoucherState.VoucherError(voucher)
}
