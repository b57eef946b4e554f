/*
 * Immutable wrapper around one non-null Response. Equality, hash code and text form all come from
 * that response alone, so two messages with equal responses are interchangeable in comparisons and
 * as keys.
 */
package com.raldario.topiliV02.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a single response as a state message.
 */

public final class StateMessage {

    private final Response<Object> response;

    public StateMessage(Response<Object> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
    }

    public final Response<Object> getResponse() {
        return this.response;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; otherwise only another StateMessage whose response
        // is equal by its own equals counts.
        if (this != o) {
            if (o instanceof StateMessage) {
                StateMessage other = (StateMessage) o;
                if (Intrinsics.areEqual(this.response, other.response)) {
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
        Response<Object> response = this.response;
        return response != null ? response.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "StateMessage(response=" + this.response + ")";
    }
}
