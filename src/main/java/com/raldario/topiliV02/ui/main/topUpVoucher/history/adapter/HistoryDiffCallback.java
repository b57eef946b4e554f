/*
 * Tells the history list's differ when two operations are the same row, by operation id and
 * status, and when a row needs rebinding, by HistoryItem's equals.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.raldario.topiliV02.model.HistoryItem;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDiffCallback
        extends DiffUtil.ItemCallback<HistoryItem> {
    HistoryDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(HistoryItem oldItem, HistoryItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Null-safe equality through HistoryItem.equals; the differ calls this only for pairs
        // already matched by areItemsTheSame.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * Needs both operation id and status to match, so a row whose status alone changed fails it.
     */
    @Override
    public boolean areItemsTheSame(HistoryItem oldItem, HistoryItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // When this fails for an old and a new item, the diff reports the old row as removed and
        // the new one as inserted instead of changed.
        return Intrinsics.areEqual(oldItem.getIdOperation(), newItem.getIdOperation()) && Intrinsics.areEqual(oldItem.getStatus(), newItem.getStatus());
    }
}
