package com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter;

import androidx.recyclerview.widget.h_2;

import com.raldario.topiliV02.model.HistoryItem;

import l.f0.d.l_2;

public final class HistoryDiffCallback
        extends h_2.d<HistoryItem> {
    HistoryDiffCallback() {
    }

    @Override
    public boolean a(HistoryItem oldItem, HistoryItem newItem) {
        l_2.f(oldItem, "oldItem");
        l_2.f(newItem, "newItem");
        return l_2.b(oldItem, newItem);
    }

    /**
     * b needs both operation id and status to match, so a row whose status alone changed fails b.
     */
    @Override
    public boolean b(HistoryItem oldItem, HistoryItem newItem) {
        l_2.f(oldItem, "oldItem");
        l_2.f(newItem, "newItem");
        return l_2.b(oldItem.getIdOperation(), newItem.getIdOperation()) && l_2.b(oldItem.getStatus(), newItem.getStatus());
    }
}
