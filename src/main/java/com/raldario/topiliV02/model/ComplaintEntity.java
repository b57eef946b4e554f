/*
 * Immutable value holding a complaint's description text and its numeric complaint type id, with
 * Gson annotations mapping each field to a JSON key of the same name. Equality, hashing and the
 * string form all use both fields, so two instances built from the same values compare equal and
 * hash alike.
 */
package com.raldario.topiliV02.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ComplaintEntity {
    @Expose
    @SerializedName("description")
    private final String description;

    @Expose
    @SerializedName("idComplaintType")
    private final int idComplaintType;

    public ComplaintEntity(String description, int idComplaintType) {
        this.description = description;
        this.idComplaintType = idComplaintType;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ComplaintEntity) {
                // Intrinsics.areEqual is null-aware, so a null description matches only another
                // null description.
                if (Intrinsics.areEqual(this.description, ((ComplaintEntity) other).description)
                        && this.idComplaintType == ((ComplaintEntity) other).idComplaintType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.description;
        int i;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        // Uses the usual 31-multiplier mix, with a null description counted as 0; for example, a
        // null description with type id 3 hashes to 0*31+3 = 3.
        return i * 31 + this.idComplaintType;
    }

    @Override
    public String toString() {
        return "ComplaintEntity(description=" + this.description + ", idComplaintType=" + this.idComplaintType + ")";
    }
}
