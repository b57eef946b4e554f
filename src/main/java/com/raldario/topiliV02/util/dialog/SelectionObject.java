/*
 * Holds one selectable row: a mutable checked flag and a text value, with equals, hashCode and
 * toString built over both fields.
 */
package com.raldario.topiliV02.util.dialog;

import androidx.annotation.NonNull;

public final class SelectionObject {

    private boolean isChecked;
    private String value;

    public SelectionObject() {
        // Mask 3 sets both default bits, giving an unchecked item with a null value.
        this(false, null, 3, null);
    }

    public SelectionObject(boolean it, String value) {
        this.isChecked = it;
        this.value = value;
    }

    public SelectionObject(boolean it, String value, int n, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 forces the flag to false and bit 2 forces value to null; e.g. n = 2 keeps the
        // given flag and nulls the value.
        this((n & 1) == 0 ? it : false, (n & 2) != 0 ? null : value);
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(boolean it) {
        isChecked = it;
    }

    @Override
    public boolean equals(Object obj) {

        // The same reference is equal at once; otherwise equality needs a SelectionObject with an
        // equal flag and value, and two null values count as equal.
        if (this != obj) {

            if (obj instanceof SelectionObject) {

                SelectionObject selection = (SelectionObject) obj;
                return isChecked == selection.isChecked && kotlin.jvm.internal.Intrinsics.areEqual(value, selection.value);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        // Hash is 31 × (1 if checked, else 0) plus the value's hash, or 0 for null; a checked item
        // with a null value hashes to 31.
        int result = this.isChecked ? 1 : 0;
        result *= 31;
        String value = this.value;

        return result + (value != null ? value.hashCode() : 0);
    }

    @NonNull
    @Override
    public String toString() {
        return "SelectionObject(isChecked=" + this.isChecked + ", value=" + this.value + ")";
    }
}
