/*
 * Holds a server reply that may carry a message, an id, an error code and an error description,
 * any of which may be null. Gson fills the fields by their JSON keys. Getters expose only the
 * message and the error, while all four fields take part in equals, hashCode and toString.
 */
package com.raldario.topiliV02.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generic server response holding a message, an id or an error
 */
public final class GenericResponse {

    @Expose
    @SerializedName("msg")
    private final String message;
    @Expose
    @SerializedName("id")
    private final Integer responseId;
    @Expose
    @SerializedName("error")
    private final String error;
    @Expose
    @SerializedName("error_description")
    private final String errorDescription;

    public GenericResponse(String message, Integer responseId, String error, String errorDescription) {
        this.message = message;
        this.responseId = responseId;
        this.error = error;
        this.errorDescription = errorDescription;
    }

    /**
     * Gives Gson a no-argument constructor, so a reply lacking a key leaves that field null.
     */
    public GenericResponse() {
        this(null, null, null, null);
    }

    public final String getError() {
        return error;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof GenericResponse) {
            GenericResponse response = (GenericResponse) other;
            return Intrinsics.areEqual(this.message, response.message) &&
                    Intrinsics.areEqual(this.responseId, response.responseId) &&
                    Intrinsics.areEqual(this.error ,response.error) &&
                    Intrinsics.areEqual(this.errorDescription, response.errorDescription);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String s0 = message;
        int h0 = (s0 != null) ? s0.hashCode() : 0;
        int h1 = h0 * 31;
        Integer i0 = responseId;
        int h2 = (i0 != null) ? i0.hashCode() : 0;
        h2 += h1;
        h2 *= 31;
        String s1 = error;
        int h3 = (s1 != null ? s1.hashCode() : 0);
        h3 += h2;
        h3 *= 31;
        String s2 = errorDescription;
        // With only message "a" set, the hash is 97 * 31 * 31 * 31 = 2889727; with all four fields
        // null it is 0.
        return (s2 != null) ? s2.hashCode() + h3 : h3;
    }

    @Override
    public String toString() {
        return "GenericResponse(message=" + message + ", id=" + responseId + ", error=" + error + ", errorDescription=" + errorDescription + ")";
    }

    /**
     * Each set bit of mask nulls one argument: 1 for message, 2 for id, 4 for error, 8 for
     * description. Mask 5 keeps only the id and description. The marker parameter only keeps this
     * signature apart from the others.
     */
    public GenericResponse(String message, Integer responseId, String error, String errorDescription, int mask, DefaultConstructorMarker constructorMarker) {
        this(
                (mask & 1) != 0 ? null : message,
                (mask & 2) != 0 ? null : responseId,
                (mask & 4) != 0 ? null : error,
                (mask & 8) != 0 ? null : errorDescription);
    }

}
