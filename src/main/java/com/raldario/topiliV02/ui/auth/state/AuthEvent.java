/*
 * Defines the authentication screen's events as nested final subclasses, each carrying the user's
 * input for one action and returning a fixed user-facing text from getMessage. Every field is
 * final, and each constructor that takes arguments passes them through
 * Intrinsics.checkNotNullParameter, which throws before any field is assigned. Most subclasses
 * compare and hash by value over all their fields with the usual 31-multiplier scheme, so two
 * events built from the same strings are equal. UserNameEvent and SessionExpiredEvent keep Object
 * identity equality.
 */
package com.raldario.topiliV02.ui.auth.state;

import com.raldario.topiliV02.util.StateEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Events Class for the Authentication View
 */
public abstract class AuthEvent implements StateEvent {

    /**
     * Private, so a subclass can call it directly only when nested in this class, as every
     * subclass here is.
     */
    private AuthEvent() {
    }

    // Constructor taking the Kotlin default-arguments marker
    public AuthEvent(DefaultConstructorMarker marker) {
        // The marker is not read; the call just runs the private constructor.
        this();
    }

    /**
     * Carries a token and the code the user entered; getMessage returns a French notice that the
     * code is incorrect.
     */
    public static final class VerificationCodeEvent extends AuthEvent{
        private final String token;

        private final String code;

        /**
         * Both arguments are null-checked before assignment, so getToken and getCode never return
         * null.
         */
        public VerificationCodeEvent(@NotNull String token, @NotNull String code) {
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(code, "code");
            this.token = token;
            this.code = code;
        }

        @NotNull
        @Override
        public String getMessage() {
            return "Le code n'est pas correct  ";
        }


        public final String getCode() {
            return this.code;
        }

        public final String getToken() {
            return this.token;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // Returns true at once for the same object; otherwise the result is true only for
            // another VerificationCodeEvent whose token and code match by Intrinsics.areEqual,
            // which treats two nulls as equal and otherwise calls equals.
            if (this != o) {
                if (o instanceof VerificationCodeEvent) {
                    VerificationCodeEvent other = (VerificationCodeEvent)o;
                    if (Intrinsics.areEqual(this.token, other.token) && Intrinsics.areEqual(this.code, other.code)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String tokenValue = this.token;
            // Combines as 31 * hash(token) + hash(code); e.g. token "a" (hash 97) and code "b"
            // (hash 98) give 97 * 31 + 98 = 3105. The 0 for null mirrors areEqual treating nulls
            // as equal.
            int result = (tokenValue != null ? tokenValue.hashCode() : 0) * 31;
            String codeValue = this.code;
            return result + (codeValue != null ? codeValue.hashCode() : 0);
        }

        @NotNull
        @Override
        public String toString() {
            return "VerificationCodeEvent(token=" + this.token + ", code=" + this.code + ")";
        }
    }

    /**
     * Wraps one non-null user name; with no equals or hashCode override, two instances holding the
     * same name compare unequal.
     */
    public static final class UserNameEvent extends AuthEvent {
        private final String userName;

        public UserNameEvent(@NotNull String userName) {
            Intrinsics.checkNotNullParameter(userName, "userName");
            this.userName = userName;
        }

        @NotNull
        @Override
        public String getMessage() {
            return "error";
        }

        public final String getUserName() {
            return userName;
        }
    }

    /**
     * Pairs a one-time password with a phone number; equality and hashing cover both fields in
     * that order.
     */
    public static final class SendOtpEvent extends AuthEvent {
        private final String otp;
        private final String phoneNumber;

        public SendOtpEvent(@NotNull String otp,@NotNull String phoneNumber) {
            Intrinsics.checkNotNullParameter(otp, "otp");
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            this.otp = otp;
            this.phoneNumber = phoneNumber;
        }

        @NotNull
        @Override
        public String getMessage() {
            return "error";
        }

        public final String getOtp() {
            return this.otp;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof SendOtpEvent) {
                    SendOtpEvent other = (SendOtpEvent)o;
                    if (Intrinsics.areEqual(this.otp, other.otp) && Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String value = this.otp;
            // Same scheme as VerificationCodeEvent: 31 * hash(otp) + hash(phoneNumber), with 0
            // standing for a null field.
            int result = (value != null ? value.hashCode() : 0) * 31;
            value = this.phoneNumber;
            return result + (value != null ? value.hashCode() : 0);
        }

        @NotNull
        @Override
        public String toString() {
            return "SendOTPEvent(otp=" + this.otp + ", phoneNumber=" + this.phoneNumber + ")";
        }
    }

    /**
     * Carries only the phone number for a forgotten-password request; equality and hashing depend
     * on that field alone.
     */
    public static final class ForgotPasswordEvent extends AuthEvent {
        private final String phoneNumber;

        public ForgotPasswordEvent(@NotNull String phoneNumber ) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            this.phoneNumber = phoneNumber;
        }

        @NotNull
        @Override
        public String getMessage() {
            return "error";
        }

        public final String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof ForgotPasswordEvent) {
                    ForgotPasswordEvent other = (ForgotPasswordEvent)o;
                    if (Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String value = this.phoneNumber;
            // With a single field the hash is just the phone number's String hash, or 0 when null.
            return value != null ? value.hashCode() : 0;
        }

        @NotNull
        @Override
        public String toString() {
            return "ForgotPasswordEvent(phoneNumber=" + this.phoneNumber + ")";
        }
    }

    /**
     * Has no fields and uses the implicit constructor, which reaches the private AuthEvent
     * constructor because the class is nested; equality is identity.
     */
    public static final class SessionExpiredEvent extends AuthEvent{


        @NotNull
        @Override
        public String getMessage() {
            return "The session of the user is expired ";
        }

    }

    /**
     * Holds the user name and password of one login attempt; getMessage returns a French text
     * reporting failed authentication.
     */
    public static final class LoginAttemptEvent extends AuthEvent{
        private final String userName;

        private final String password;

        public LoginAttemptEvent(@NotNull String userName, @NotNull String password) {
            Intrinsics.checkNotNullParameter(userName, "userName");
            Intrinsics.checkNotNullParameter(password, "password");
            this.userName = userName;
            this.password = password;
        }

        @NotNull
        @Override
        public String getMessage() {
            return "Authentification erronée";
        }

        public final String getPassword() {
            return this.password;
        }

        public final String getUserName() {
            return this.userName;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof LoginAttemptEvent) {
                    LoginAttemptEvent other = (LoginAttemptEvent)o;
                    if (Intrinsics.areEqual(this.userName, other.userName) && Intrinsics.areEqual(this.password, other.password)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String value = this.userName;
            int result = (value != null ? value.hashCode() : 0) * 31;
            value = this.password;
            // 31 * hash(userName) + hash(password); swapping the two strings generally changes the
            // hash because only the first term is scaled.
            return result + (value != null ? value.hashCode() : 0);
        }

        @NotNull
        @Override
        public String toString() {
            return "LoginAttemptEvent(userName=" + this.userName + ", password=" + this.password + ")";
        }
    }


}
