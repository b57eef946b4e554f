package com.raldario.topiliV02.util.dialog;

import androidx.annotation.NonNull;

/**
 * a compares only the value text. b compares whole objects, so isChecked takes part there too.
 */
public final class SelectionDiffCallback extends androidx.recyclerview.widget.h_2.d<SelectionObject> {

    SelectionDiffCallback() {
    }

    @Override
    public boolean a(SelectionObject oldItem, @NonNull SelectionObject newItem) {
        return l.f0.d.l_2.b(oldItem.getValue(), newItem.getValue());
    }

    @Override
    public boolean b(SelectionObject oldItem, @NonNull SelectionObject newItem) {
        return l.f0.d.l_2.b(oldItem, newItem);
    }
}
