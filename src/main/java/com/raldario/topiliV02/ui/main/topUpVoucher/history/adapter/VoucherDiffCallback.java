/*
 * Tells the voucher list's differ that two items are the same row when their vouchers share an id,
 * and that a row needs rebinding when the items are not equal.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherDiffCallback extends DiffUtil.ItemCallback<VoucherItemForDialog> {
    VoucherDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(VoucherItemForDialog oldItem, VoucherItemForDialog newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Uses VoucherItemForDialog's equals through a null-safe comparison; the differ calls this
        // only for pairs whose voucher ids match.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * Matches on voucher id alone; the check state and all other fields are not compared.
     */
    @Override
    public boolean areItemsTheSame(VoucherItemForDialog oldItem, VoucherItemForDialog newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getVoucher().getId() == newItem.getVoucher().getId();
    }
}
