/*
 * Carries the change-password view's single nullable error message, changed through
 * setErrorMessage, with equality, hashing and toString based on that one field. The no-arg
 * constructor starts with no message.
 */
package com.raldario.topiliV02.ui.changePassword.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 *  ViewState for the ChangePassword View
 */
public final class ChangePasswordViewState {
    private String errorMessage;

    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof ChangePasswordViewState) {
                ChangePasswordViewState other = (ChangePasswordViewState)o;
                if (Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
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
        String value = this.errorMessage;
        // A null message hashes to 0, so the default state hashes to 0.
        return value != null ? value.hashCode() : 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "ChangePasswordViewState(errorMessage=" + this.errorMessage + ")";
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ChangePasswordViewState(String errorMessage) {
        this.errorMessage = errorMessage;
    }



    // Uses the default value for the argument when its bit is set in mask
    public ChangePasswordViewState(String errorMessage, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the given message with the default, null.
        this((mask & 1) != 0 ? null : errorMessage);
    }

    public ChangePasswordViewState() {
        // Mask 1 selects the default, so the stored message is null either way.
        this((String)null, 1, (DefaultConstructorMarker)null);
    }
}
