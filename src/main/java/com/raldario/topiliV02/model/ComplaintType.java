/*
 * Immutable complaint category read from JSON, holding a numeric id and a display label. Its
 * string form is the bare label, and two instances are equal only when both the id and the label
 * match.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ComplaintType {
    @SerializedName("idComplaintType")
    @Expose
    private final int idComplaintType;

    @SerializedName("type")
    @Expose
    private final String type;

    @Override
    public String toString() {
        // Returns the label alone, or null when none was given, so anything that renders the
        // object as text shows only the type name.
        return this.type;
    }
    public final int getIdComplaintType() {
        return this.idComplaintType;
    }
    public final String getType() {
        return this.type;
    }


    public ComplaintType(int idComplaintType, String type) {
        this.idComplaintType = idComplaintType;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ComplaintType) {
                if (this.idComplaintType == ((ComplaintType) other).idComplaintType) {
                    String str1 = this.type;
                    String str2 = ((ComplaintType) other).type;
                    if (Intrinsics.areEqual(str1, str2)) return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.idComplaintType;
        String str = this.type;
        int j;
        if (str != null) {
            j = str.hashCode();
        } else {
            j = 0;
        }
        // Adds the id first and then the label's hash, with a null label counted as 0; for
        // example, id 2 with a null label gives 2*31+0 = 62.
        return i * 31 + j;
    }
}
