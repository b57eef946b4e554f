package com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter;

import androidx.recyclerview.widget.h_2;

import l.f0.d.l_2;

public final class VoucherDiffCallback extends h_2.d<VoucherItemForDialog> {
    VoucherDiffCallback() {
    }

    @Override
    public boolean a(VoucherItemForDialog oldItem, VoucherItemForDialog newItem) {
        l_2.f(oldItem, "oldItem");
        l_2.f(newItem, "newItem");
        return l_2.b(oldItem, newItem);
    }

    /**
     * b matches on voucher id alone; the check state and all other fields are not compared.
     */
    @Override
    public boolean b(VoucherItemForDialog oldItem, VoucherItemForDialog newItem) {
        l_2.f(oldItem, "oldItem");
        l_2.f(newItem, "newItem");
        return oldItem.getVoucher().getId() == newItem.getVoucher().getId();
    }
}
