/*
 * Describes a vendor account, with an id, a name, a user name and a balance, mapped from JSON and
 * passed as a Parcelable. The nullable Integer and Double are parcelled as a 1/0 presence flag
 * followed by the value only when the flag is 1, and VendorAccountCreator reads them back in the
 * same order. toString builds a two-line label in which the balance's whole part goes through
 * NumberFormatter.convertToCurrency and " DA" is appended.
 */
package com.raldario.topiliV02.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raldario.topiliV02.util.topUp.NumberFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VendorAccount implements Parcelable {

    public static final Creator<VendorAccount> CREATOR = new VendorAccountCreator();
    /**
     * vendorId and vendorName are final. userName can change through setUserName, while
     * globalAccount has no setter.
     */
    @Expose
    @SerializedName("idVendor")
    private final Integer vendorId;
    @Expose
    @SerializedName("nameVendor")
    private final String vendorName;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("globalAccount")
    private Double globalAccount;

    public VendorAccount() {
        // 15 is binary 1111, one bit for each of the four parameters, so all fields start null.
        this(null, null, null, null, 15, null);
    }

    public VendorAccount(Integer vendorId, String vendorName, String userName, Double globalAccount) {
        this.vendorId = vendorId;
        this.vendorName = vendorName;
        this.userName = userName;
        this.globalAccount = globalAccount;
    }

    // Each set bit in i replaces the matching argument with null.
    public VendorAccount(Integer vendorId, String vendorName, String userName, Double globalAccount, int i, DefaultConstructorMarker marker) {
        // Bit values map to parameters in order: 1 vendorId, 2 vendorName, 4 userName, 8
        // globalAccount. For example, i = 12 nulls userName and globalAccount.
        this((i & 1) != 0 ? null : vendorId, (i & 2) != 0 ? null : vendorName, (i & 4) != 0 ? null : userName, (i & 8) != 0 ? null : globalAccount);
    }

    public final Double getGlobalAccount() {
        return this.globalAccount;
    }

    public final Integer getVendorId() {
        return this.vendorId;
    }

    public final String getVendorName() {
        return this.vendorName;
    }

    public int describeContents() {
        return 0;
    }

    public final String getUserName() {
        return this.userName;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VendorAccount) {
                VendorAccount vendorAccount = (VendorAccount) obj;
                // All four fields must match. globalAccount uses Double.equals, so 0.0 and -0.0
                // differ.
                if (Intrinsics.areEqual((Object) this.vendorId, (Object) vendorAccount.vendorId) && Intrinsics.areEqual((Object) this.vendorName, (Object) vendorAccount.vendorName) && Intrinsics.areEqual((Object) this.userName, (Object) vendorAccount.userName) && Intrinsics.areEqual((Object) this.globalAccount, (Object) vendorAccount.globalAccount)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Folds vendorId, vendorName, userName and globalAccount as h = (h + hash) * 31, with null as
     * 0 and the last field added without a final multiply.
     */
    public int hashCode() {
        Integer vendorId = this.vendorId;
        int i = 0;
        int withVendorId = (vendorId != null ? vendorId.hashCode() : 0) * 31;
        String vendorName = this.vendorName;
        int withVendorName = (withVendorId + (vendorName != null ? vendorName.hashCode() : 0)) * 31;
        String userName = this.userName;
        int withUserName = (withVendorName + (userName != null ? userName.hashCode() : 0)) * 31;
        Double globalAccount = this.globalAccount;
        if (globalAccount != null) {
            i = globalAccount.hashCode();
        }
        return withUserName + i;
    }

    public String toString() {
        // The first line is "id : name", then the balance follows on a new line.
        StringBuilder append = new StringBuilder().append(this.vendorId).append(" : ").append(this.vendorName).append("\nSolde : ");
        Double d = this.globalAccount;
        // The (long) cast truncates toward zero: 1500.75 becomes "1500" and -2.9 becomes "-2"
        // before formatting. A null balance makes String.valueOf produce the text "null", which is
        // what convertToCurrency then receives.
        return append.append(NumberFormatter.convertToCurrency(String.valueOf(d != null ? Long.valueOf((long) d.doubleValue()) : null))).append(" DA").toString();
    }

    /**
     * Each nullable number is preceded by a presence int. For example, a null vendorId with a
     * balance of 10.0 writes 0, the name, the user name, 1, then 10.0.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Integer num = this.vendorId;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.vendorName);
        parcel.writeString(this.userName);
        Double d = this.globalAccount;
        if (d != null) {
            parcel.writeInt(1);
            parcel.writeDouble(d.doubleValue());
            return;
        }
        parcel.writeInt(0);
    }

    public static final class VendorAccountCreator implements Creator<VendorAccount> {
        public final VendorAccount createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow the write order: flag
            // and id first, then the name, the user name, and the flag and balance. A flag of 0
            // skips the value read and yields null.
            Integer vendorId = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
            return new VendorAccount(vendorId, parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null);
        }

        public final VendorAccount[] newArray(int i) {
            return new VendorAccount[i];
        }
    }
}
