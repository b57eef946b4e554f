/*
 * Defines the change-password screen's event type, whose one subclass carries the old and new
 * password of an attempt and returns a fixed French invalid-operation message. Unlike the auth
 * events, its fields accept null: the no-arg constructor sets both to null through the
 * default-argument mask. Equality and hashing handle null fields without failing, and the fields
 * cannot change once built.
 */
package com.raldario.topiliV02.ui.changePassword.state;

import com.raldario.topiliV02.util.StateEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class for the Change Password View Events
 */

public  abstract class ChangePasswordEvent implements StateEvent {
    /**
     * Private, so only nested classes can call it directly; the public marker constructor at the
     * end delegates here.
     */
    private ChangePasswordEvent() {
    }

    public static final class AttemptChangePasswordEvent extends ChangePasswordEvent {
        private final String oldPassword;
        private final String newPassword;

        @NotNull
        @Override
        public String getMessage() {
            return "L'operation n'est pas valide";
        }

        public final String getNewPassword() {
            return newPassword;
        }

        public final String getOldPassword() {
            return oldPassword;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof AttemptChangePasswordEvent) {
                    AttemptChangePasswordEvent other = (AttemptChangePasswordEvent)o;
                    if (Intrinsics.areEqual(this.oldPassword, other.oldPassword) && Intrinsics.areEqual(this.newPassword, other.newPassword)) {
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
            String value = this.oldPassword;
            int result = (value != null ? value.hashCode() : 0) * 31;
            value = this.newPassword;
            // 31 * hash(oldPassword) + hash(newPassword), with nulls as 0, so the default instance
            // with both fields null hashes to 0.
            return result + (value != null ? value.hashCode() : 0);
        }

        @NotNull
        @Override
        public String toString() {
            return "AttemptChangePassword(oldPassword=" + this.oldPassword + ", newPassword=" + this.newPassword + ")";
        }

        public AttemptChangePasswordEvent(String oldPassword, String newPassword) {
            // Resolves to the private no-arg constructor, which is reachable because this class is
            // nested.
            super();
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }

        // Uses the default value for every argument whose bit is set in mask
        public AttemptChangePasswordEvent(String oldPassword, String newPassword, int mask, DefaultConstructorMarker marker) {
            // Bit 1 nulls oldPassword and bit 2 nulls newPassword.
            this((mask & 1) != 0 ? null : oldPassword, (mask & 2) != 0 ? null : newPassword);
        }

        public AttemptChangePasswordEvent() {
            // Mask 3 sets both bits, so both passwords end up null.
            this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
        }
    }

    // Constructor taking the Kotlin default-arguments marker
    public ChangePasswordEvent(DefaultConstructorMarker marker) {
        this();
    }
}
