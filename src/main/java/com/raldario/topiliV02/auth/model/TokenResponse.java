/*
 * Holds the login response as read by Gson. Each getter returns its field unchanged, so absent
 * keys show up as null, 0 or false.
 */
package com.raldario.topiliV02.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raldario.topiliV02.model.Role;

import java.util.List;

/**
 * Login answer, with the same JSON keys as UserInfo. Filled only by Gson.
 */
public final class TokenResponse {
    @Expose
    @SerializedName("access_token")
    private String accessToken;
    @Expose
    @SerializedName("token_type")
    private String tokenType;
    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * An int, so a missing expires_in reads as 0 rather than null.
     */
    @Expose
    @SerializedName("expires_in")
    private int expiresIn;
    @Expose
    @SerializedName("username")
    private String username;
    /**
     * The JSON key is enable, not enabled; a missing key leaves false.
     */
    @Expose
    @SerializedName("enable")
    private boolean enabled;
    /**
     * The key is capitalised, and Gson matches names case-sensitively, so a lowercase roles key
     * would not be read.
     */
    @Expose
    @SerializedName("Roles")
    private List<Role> roles;

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getTokenType() {
        return tokenType;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }

    public final String getUsername() {
        return username;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by later readers.
     */
    public final List<Role> getRoles() {
        return roles;
    }
}
