package com.raldario.topiliV02.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Activation answer: code 0 means the account is now enabled.
 */
public final class ActivateResponse {
    @Expose
    @SerializedName("code")
    private int code;

    public final int getCode() {
        return code;
    }
}
