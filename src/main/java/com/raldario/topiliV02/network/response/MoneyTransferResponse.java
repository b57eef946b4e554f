package com.raldario.topiliV02.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Transfer or correction answer (also the body of a refused one): the sender's balances and a
 * message.
 */
public final class MoneyTransferResponse {
    @Expose
    @SerializedName("globalAccount")
    private Double globalAccount;
    @Expose
    @SerializedName("soldeEnInstant")
    private Double soldEnInstant;
    @Expose
    @SerializedName("msg")
    private String message;

    public final Double getGlobalAccount() {
        return globalAccount;
    }

    public final Double getSoldEnInstant() {
        return soldEnInstant;
    }

    public final String getMessage() {
        return message;
    }
}
