/*
 * Holds the mutable state of the authentication view: entered credentials, the user, pin, phone
 * number and OTP, plus one optional message each for the forgot-password, OTP, login and code
 * steps. Apart from pinCode every field may be null; pinCode is null-checked by both the full
 * constructor and its setter. The mask constructor follows the Kotlin default-argument convention,
 * and the no-arg constructor uses it to build an all-default state. equals, hashCode and toString
 * cover all nine fields, so any setter call changes how the state compares and hashes.
 */
package com.raldario.topiliV02.ui.auth.state;

import com.raldario.topiliV02.model.UserInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * class for the authentication view state
 */

public final class AuthViewState {

    /**
     * Compared through LoginState.equals, which matches username and password.
     */
    private LoginState loginFields;
    private UserInfo user;
    private String pinCode;
    private String phoneNumber;

    private String otp;
    private String forgotPasswordMessage;
    private String otpErrorMessage;
    private String loginErrorMessage;
    private String codeErrorMessage;

    /**
     * Only pinCode is null-checked; the other eight arguments are stored as given, null included.
     */
    public AuthViewState(@Nullable LoginState loginFields, @Nullable UserInfo user, @NotNull String pinCode, @Nullable String phoneNumber, @Nullable String otp, @Nullable String forgotPasswordMessage, @Nullable String otpErrorMessage, @Nullable String loginErrorMessage, @Nullable String codeErrorMessage) {
        Intrinsics.checkNotNullParameter(pinCode, "pinCode");
        this.loginFields = loginFields;
        this.user = user;
        this.pinCode = pinCode;
        this.phoneNumber = phoneNumber;
        this.otp = otp;
        this.forgotPasswordMessage = forgotPasswordMessage;
        this.otpErrorMessage = otpErrorMessage;
        this.loginErrorMessage = loginErrorMessage;
        this.codeErrorMessage = codeErrorMessage;
    }

    // Uses the default value for every argument whose bit is set in mask
    public AuthViewState(LoginState loginFields, UserInfo user, String pinCode, String phoneNumber, String otp,
                         String forgotPasswordMessage, String otpErrorMessage, String loginErrorMessage,
                         String codeErrorMessage, int mask, DefaultConstructorMarker marker) {
        // Bit values: 1 loginFields, 2 user, 4 pinCode (default "0000"), 8 phoneNumber, 0x10 otp,
        // 0x20 forgotPasswordMessage, 0x40 otpErrorMessage, 0x80 loginErrorMessage, 0x100
        // codeErrorMessage; every other default is null. The last test uses == 0 with swapped
        // branches, giving the same rule. E.g. mask 12 (4 | 8) sets pinCode to "0000" and
        // phoneNumber to null and keeps the rest.
        this((mask & 1) != 0 ? null : loginFields, (mask & 2) != 0 ? null : user,
                (mask & 4) != 0 ? "0000" : pinCode, (mask & 8) != 0 ? null : phoneNumber,
                (mask & 0x10) != 0 ? null : otp, (mask & 0x20) != 0 ? null : forgotPasswordMessage,
                (mask & 0x40) != 0 ? null : otpErrorMessage, (mask & 0x80) != 0 ? null : loginErrorMessage,
                (mask & 0x100) == 0 ? codeErrorMessage : null);
    }

    public AuthViewState() {
        // 511 is 0x1FF, all nine bits, so each passed null is replaced by its default; that is why
        // the null pinCode here passes the null check. The result is pinCode "0000" with every
        // other field null.
        this(null, null, null, null, null, null, null, null, null, 511, null);


    }

    public final String getCodeErrorMessage() {
        return codeErrorMessage;
    }


    public final String getForgotPasswordMessage() {
        return forgotPasswordMessage;
    }


    public final String getLoginErrorMessage() {
        return loginErrorMessage;
    }


    public final String getOtpErrorMessage() {
        return otpErrorMessage;
    }


    public final String getPhoneNumber() {
        return phoneNumber;
    }


    public final String getPinCode() {
        return pinCode;
    }


    public final UserInfo getUser() {
        return user;
    }


    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof AuthViewState) {
                AuthViewState other = (AuthViewState)o;
                // Compares all nine fields pairwise with the null-safe Intrinsics.areEqual.
                if (Intrinsics.areEqual(this.loginFields, other.loginFields) && Intrinsics.areEqual(this.user, other.user) && Intrinsics.areEqual(this.pinCode, other.pinCode) && Intrinsics.areEqual(this.phoneNumber, other.phoneNumber) && Intrinsics.areEqual(this.otp, other.otp) && Intrinsics.areEqual(this.forgotPasswordMessage, other.forgotPasswordMessage) && Intrinsics.areEqual(this.otpErrorMessage, other.otpErrorMessage) && Intrinsics.areEqual(this.loginErrorMessage, other.loginErrorMessage) && Intrinsics.areEqual(this.codeErrorMessage, other.codeErrorMessage)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final void setLoginErrorMessage(String loginErrorMessage) {
        this.loginErrorMessage = loginErrorMessage;
    }

    public final void setForgotPasswordMessage(String forgotPasswordMessage) {
        this.forgotPasswordMessage = forgotPasswordMessage;
    }

    @Override
    public int hashCode() {
        LoginState loginFieldsValue = this.loginFields;
        // Folds the field hashes in declaration order as result = (result + h) * 31 in wrapping
        // int arithmetic, with no multiply after the last field; a null field adds 0. An
        // all-default state therefore hashes to "0000".hashCode() * 31^6.
        int result = (loginFieldsValue != null ? loginFieldsValue.hashCode() : 0) * 31;
        UserInfo userValue = this.user;
        result = (result + (userValue != null ? userValue.hashCode() : 0)) * 31;
        String text = this.pinCode;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.phoneNumber;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.otp;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.forgotPasswordMessage;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.otpErrorMessage;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.loginErrorMessage;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.codeErrorMessage;
        return result + (text != null ? text.hashCode() : 0);
    }

    public final void setOtpErrorMessage(String otpErrorMessage) {
        this.otpErrorMessage = otpErrorMessage;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPinCode(@NotNull String pinCode) {
        // "<set-?>" is the parameter name reported when null is passed; this keeps pinCode
        // non-null after construction as well.
        Intrinsics.checkNotNullParameter(pinCode, "<set-?>");
        this.pinCode = pinCode;
    }

    public final void setUser(UserInfo user) {
        this.user = user;
    }

    @NotNull
    @Override
    public String toString() {
        return "AuthViewState(loginFields=" + this.loginFields + ", user=" + this.user + ", pinCode=" + this.pinCode + ", phoneNumber=" + this.phoneNumber + ", otp=" + this.otp + ", forgotPasswordMessage=" + this.forgotPasswordMessage + ", otpErrorMessage=" + this.otpErrorMessage + ", loginErrorMessage=" + this.loginErrorMessage + ", codeErrorMessage=" + this.codeErrorMessage + ")";
    }


}
