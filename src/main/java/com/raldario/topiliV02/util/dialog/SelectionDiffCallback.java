/*
 * Tells AsyncListDiffer when two SelectionObject rows match. Items count as the same only when
 * equals holds, which also compares the checked flag. Contents count as the same when their values
 * match.
 */
package com.raldario.topiliV02.util.dialog;

import androidx.annotation.NonNull;

public final class SelectionDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<SelectionObject> {

    SelectionDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(SelectionObject oldItem, @NonNull SelectionObject newItem) {
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getValue(), newItem.getValue());
    }

    @Override
    public boolean areItemsTheSame(SelectionObject oldItem, @NonNull SelectionObject newItem) {
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
    }
}
