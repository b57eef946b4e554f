/*
 * A plain Gson holder read through four getters. Every field is boxed or a reference, so any
 * missing key gives null.
 */
package com.raldario.topiliV02.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An announcement popup: id, title, body and an optional Base64 image.
 */
public final class NotificationEntity {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("body")
    private String body;
    /**
     * Null when the announcement has no image; the string is returned as received, without
     * decoding.
     */
    @Expose
    @SerializedName("image")
    private String image;

    public final Integer getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getBody() {
        return body;
    }

    public final String getImage() {
        return image;
    }
}
