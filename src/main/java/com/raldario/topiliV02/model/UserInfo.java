/*
 * Holds a signed-in user's session: the token fields, enabled flag, expiry and role list read from
 * JSON, plus login time, login status and a logging flag that have no JSON names. It travels
 * between Android components as a Parcelable. writeToParcel and UserInfoCreator must write and
 * read the fields in the same order, with the roles stored as a count followed by that many Role
 * entries. hasAuthority answers role checks by scanning that list.
 */
package com.raldario.topiliV02.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfo implements Parcelable {

    public static final Creator<UserInfo> CREATOR = new UserInfoCreator();
    private boolean isLogging;
    @Expose
    @SerializedName("username")
    private String userName;
    @Expose
    @SerializedName("token_type")
    private String tokenType;
    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;
    @Expose
    @SerializedName("enable")
    private boolean enabled;
    @Expose
    @SerializedName("expires_in")
    private int expiresIn;
    /**
     * Set only through setLoginStatus, and left out of equals, hashCode, toString and the parcel,
     * so an instance rebuilt from a Parcel starts at 0.
     */
    private int loginStatus;
    private long loginTime;
    @Expose
    @SerializedName("Roles")
    private List<Role> roles;

    /**
     * Stores the given list itself, so later changes to that list show through getRoles, equals,
     * hasAuthority and writeToParcel.
     */
    public UserInfo(String userName, String tokenType, String accessToken, String refreshToken, boolean enable, int expiredIn, long loginTime, boolean isLogging, List<Role> roles) {
        this.userName = userName;
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.enabled = enable;
        this.expiresIn = expiredIn;
        this.loginTime = loginTime;
        this.isLogging = isLogging;
        this.roles = roles;
    }

    // Bit 0x80 of mask makes isLogging default to false.
    public UserInfo(String userName, String tokenType, String accessToken, String refreshToken, boolean enable, int expiredIn, long loginTime, boolean isLogging, List roles, int mask, DefaultConstructorMarker marker) {
        // No other mask bit is read, so a mask of 255 still passes userName and the rest through
        // unchanged. Only isLogging is forced to false.
        this(userName, tokenType, accessToken, refreshToken, enable, expiredIn, loginTime, (mask & 128) != 0 ? false : isLogging, roles);
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /** The same flag as isEnabled(), read from Kotlin as `enabled`. */
    public final boolean getEnabled() {
        return this.enabled;
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public int describeContents() {
        return 0;
    }

    public final int getLoginStatus() {
        return this.loginStatus;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) obj;
                // Compares every field except loginStatus. roles uses List.equals, so the same
                // roles in a different order are not equal.
                if (Intrinsics.areEqual((Object) this.userName, (Object) userInfo.userName) && Intrinsics.areEqual((Object) this.tokenType, (Object) userInfo.tokenType) && Intrinsics.areEqual((Object) this.accessToken, (Object) userInfo.accessToken) && Intrinsics.areEqual((Object) this.refreshToken, (Object) userInfo.refreshToken) && this.enabled == userInfo.enabled && this.expiresIn == userInfo.expiresIn && this.loginTime == userInfo.loginTime && this.isLogging == userInfo.isLogging && Intrinsics.areEqual(this.roles, userInfo.roles)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final long getLoginTime() {
        return this.loginTime;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final List<Role> getRoles() {
        return this.roles;
    }

    public int hashCode() {
        String value = this.userName;
        int i = 0;
        int hashCode = (value != null ? value.hashCode() : 0) * 31;
        value = this.tokenType;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.accessToken;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.refreshToken;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        int flag = this.enabled ? 1 : 0;
        // Booleans add 1 or 0, expiresIn is added as-is, and loginTime adds its Long hash before
        // each multiply by 31.
        hashCode = (((((hashCode + flag) * 31) + this.expiresIn) * 31) + Long.valueOf(this.loginTime).hashCode()) * 31;
        flag = this.isLogging ? 1 : 0;
        hashCode = (hashCode + flag) * 31;
        List list = this.roles;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    public final String getTokenType() {
        return this.tokenType;
    }

    public final String getUserName() {
        return this.userName;
    }

    /**
     * Scans roles in order and stops at the first exact, case-sensitive match. An empty list
     * returns false. A null authority argument matches a role whose authority is null. For
     * example, with roles [ADMIN, USER], a check for "USER" is false after the first entry and
     * true on the second.
     */
    public final boolean hasAuthority(String authority) {
        boolean found = false;
        for (Role role : this.roles) {
            found = Intrinsics.areEqual((Object) role.getAuthority(), (Object) authority);
            if (found) {
                break;
            }
        }
        return found;
    }

    public final boolean isLogging() {
        return this.isLogging;
    }

    public final void setLoginStatus(int i) {
        this.loginStatus = i;
    }

    public final void setLogging(boolean logging) {
        this.isLogging = logging;
    }

    public String toString() {
        return "UserInfo(userName=" + this.userName + ", tokenType=" + this.tokenType + ", accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", enable=" + this.enabled + ", expiredIn=" + this.expiresIn + ", loginTime=" + this.loginTime + ", isLogging=" + this.isLogging + ", roles=" + this.roles + ")";
    }

    /**
     * Write order is the four strings, enabled as an int 1/0, expiresIn, loginTime, isLogging as
     * an int, the role count, then each Role. Any change here must be mirrored in UserInfoCreator.
     * The flags argument is not used, and each Role is written with flags 0.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.userName);
        parcel.writeString(this.tokenType);
        parcel.writeString(this.accessToken);
        parcel.writeString(this.refreshToken);
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeInt(this.expiresIn);
        parcel.writeLong(this.loginTime);
        parcel.writeInt(this.isLogging ? 1 : 0);
        Collection<Role> collection = this.roles;
        parcel.writeInt(collection.size());
        for (Role role : collection) {
            role.writeToParcel(parcel, 0);
        }
    }

    public static final class UserInfoCreator implements Creator<UserInfo> {
        public final UserInfo createFromParcel(Parcel parcel) {
            String userName = parcel.readString();
            String tokenType = parcel.readString();
            String accessToken = parcel.readString();
            String refreshToken = parcel.readString();
            boolean enable = parcel.readInt() != 0;
            int expiredIn = parcel.readInt();
            long loginTime = parcel.readLong();
            boolean isLogging = parcel.readInt() != 0;
            int count = parcel.readInt();
            // The list is presized to the count read from the parcel.
            List roles = new ArrayList(count);
            while (true) {
                // Post-decrement loop: a count of 2 reads two Roles, then sees 0 and returns. A
                // count of 0 returns an empty list at once.
                int i = count;
                count = i - 1;
                if (i == 0) {
                    return new UserInfo(userName, tokenType, accessToken, refreshToken, enable, expiredIn, loginTime, isLogging, roles);
                }
                roles.add(Role.CREATOR.createFromParcel(parcel));
            }
        }

        public final UserInfo[] newArray(int i) {
            return new UserInfo[i];
        }
    }
}
