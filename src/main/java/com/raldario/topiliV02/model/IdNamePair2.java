/*
 * Holds an immutable int key with a label, compares pairs by both, and prints them as "key -
 * label".
 */
package com.raldario.topiliV02.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs an id with a display name
 */
public final class IdNamePair2 {

    private final int key;
    private final String label;

    public IdNamePair2(int key, String name) {
        this.key = key;
        this.label = name;
    }


    public final int getKey() {
        return key;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof IdNamePair2) {
            IdNamePair2 pair = (IdNamePair2) other;
            return ((this.key == pair.key) && (Intrinsics.areEqual(this.label, pair.label)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines as key * 31 plus the label's hash, with a null label counting as 0: key 1 with
        // label "a" gives 31 + 97 = 128, in line with equals.
        int h0 = key * 31;
        String s0 = this.label;
        return (h0 + (s0 != null ? s0.hashCode() : 0));
    }

    @Override
    public String toString() {
        return key + " - " + label;
    }


}
