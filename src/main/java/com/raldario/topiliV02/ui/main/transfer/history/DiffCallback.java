/*
 * Tells AsyncListDiffer how to match transaction history items. Identity is decided by transaction
 * id; content is checked only for pairs already judged the same item.
 */
package com.raldario.topiliV02.ui.main.transfer.history;

import androidx.recyclerview.widget.DiffUtil;

import com.raldario.topiliV02.model.TransactionHistoryItem;

import kotlin.jvm.internal.Intrinsics;

public  final class DiffCallback extends DiffUtil.ItemCallback<TransactionHistoryItem>
{
    public DiffCallback() {
        super();
    }

    // Compares the items by value.
    @Override
    public boolean areContentsTheSame(TransactionHistoryItem oldItem,
                     TransactionHistoryItem newItem) {
        // Null-safe equals, so the result depends on TransactionHistoryItem's own equals.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    // Compares the transaction ids.
    @Override
    public boolean areItemsTheSame(TransactionHistoryItem oldItem,
                     TransactionHistoryItem newItem) {
        return oldItem.getIdTransaction()==newItem.getIdTransaction();
    }
}
