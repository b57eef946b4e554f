/*
 * Immutable triple of a code, an id and a name, whose string form is only the name. Only the id
 * and the name have getters, but the code still takes part in equality and hashing, so two pairs
 * with the same id and name but different codes are unequal.
 */
package com.raldario.topiliV02.model;

import kotlin.jvm.internal.Intrinsics;

public final class IdNamePair {
    private final int code;
    private final int id;

    private final String name;

    @Override
    public String toString() {
        return this.name;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public IdNamePair(int code, int id, String name) {
        this.code = code;
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IdNamePair) {
                if (this.code == ((IdNamePair) other).code && this.id == ((IdNamePair) other).id) {
                    String str1 = this.name;
                    String str2 = ((IdNamePair) other).name;
                    if (Intrinsics.areEqual(str1, str2)) return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int j = this.code;
        int k = this.id;
        String str = this.name;
        int i;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        // Combines the code, then the id, then the name hash, multiplying the running total by 31
        // each time; for example, code 1, id 2 and a null name give (1*31+2)*31 = 1023.
        return (j * 31 + k) * 31 + i;
    }
}
