/*
 * Holds a mutable, possibly null username/password pair and reports whether both are filled in
 * through getValidationMessage. That method returns one of two fixed strings from the shared
 * LoginMessages.INSTANCE. Equality and hashing are by value over the two fields.
 */
package com.raldario.topiliV02.ui.auth.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class used to validate the login credentials ( Username and Password )
 */

public final class LoginState {

    private String username;
    private String password;


    public LoginState(String username,String password){
        this.username = username;
        this.password = password;
    }

    // Uses the default value for every argument whose bit is set in mask
    public LoginState(String username, String password, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls the username and bit 2 the password; mask 3 gives the same result as the
        // no-arg constructor.
        this((mask & 1) != 0 ? null : username, (mask & 2) != 0 ? null : password);
    }

    public LoginState() {
        this(null, null);
    }

    public final String getPassword() {
        return this.password;
    }


    public final String getUsername() {
        return this.username;
    }

    // "None" when both fields are filled in, otherwise the empty credentials message
    public final String getValidationMessage() {
        // Null and "" count alike as empty. E.g. username "bob" with password "" skips the inner
        // return and yields the empty-credentials message; "bob" with "pw" yields "None".
        CharSequence usernameText = this.username;
        if (usernameText != null && usernameText.length() != 0) {
            CharSequence passwordText = this.password;
            if (passwordText != null && passwordText.length() != 0) {
                return LoginMessages.INSTANCE.getNoneMessage();
            }
        }

        return LoginMessages.INSTANCE.getEmptyCredentialsMessage();
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        boolean result;
        // There is no identity shortcut, yet an instance still equals itself because each field is
        // areEqual to itself; null fails instanceof and gives false.
        if (o instanceof LoginState) {
            String usernameValue = this.username;
            LoginState other = (LoginState)o;
            if (Intrinsics.areEqual(usernameValue, other.username) && Intrinsics.areEqual(this.password, other.password)) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    @Override
    public int hashCode() {
        String value = this.username;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.password;
        return result + (value != null ? value.hashCode() : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "LoginState(username=" + this.username + ", password=" + this.password + ")";
    }

    public static final class LoginMessages {
        /**
         * Must stay declared before validMessage: static fields initialize in textual order, and
         * validMessage calls a method on INSTANCE, which would otherwise still be null.
         */
        public static final loginMessages INSTANCE = new loginMessages((DefaultConstructorMarker)null);
        // The message of a valid pair, as AuthRepositoryImp reads it.
        public static final String validMessage = INSTANCE.getNoneMessage();

        /**
         * Stateless: both getters return constants, so every instance behaves alike and INSTANCE
         * serves as the shared one.
         */
        public static final class loginMessages {
            private loginMessages() {

            }

            // Constructor taking the Kotlin default-arguments marker
            public loginMessages(DefaultConstructorMarker marker) {
                this();
            }

            @NotNull
            public final String getNoneMessage() {
                return "None";
            }

            @NotNull
            public final String getEmptyCredentialsMessage() {
                return "Veuillez entrer un nom d'utilisateur et un mot de passe";
            }
        }
    }
}
