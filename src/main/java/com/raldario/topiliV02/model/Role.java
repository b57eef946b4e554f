/*
 * Wraps one authority string so it can be read from JSON and passed between Android components as
 * a Parcelable, with equality and hashing based on that string alone.
 */
package com.raldario.topiliV02.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Role implements Parcelable {

    public static final Creator<Role> CREATOR = new RoleCreator();
    @Expose
    @SerializedName("authority")
    private String authority;

    public Role(String authority) {
        this.authority = authority;
    }

    public final String getAuthority() {
        return this.authority;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        // Equal when both authorities are null or equal strings. The comparison is exact and
        // case-sensitive.
        return this == object || (object instanceof Role && Intrinsics.areEqual((Object) this.authority, (Object) ((Role) object).authority));
    }

    public int hashCode() {
        String authority = this.authority;
        return authority != null ? authority.hashCode() : 0;
    }

    public String toString() {
        return "Role(authority=" + this.authority + ")";
    }

    /**
     * Writes only authority. RoleCreator reads it back with a single readString, so the two must
     * stay in step, and UserInfo depends on this when it parcels its role list entry by entry.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.authority);
    }

    public static final class RoleCreator implements Creator<Role> {
        public final Role createFromParcel(Parcel parcel) {
            return new Role(parcel.readString());
        }

        public final Role[] newArray(int i) {
            return new Role[i];
        }
    }
}
