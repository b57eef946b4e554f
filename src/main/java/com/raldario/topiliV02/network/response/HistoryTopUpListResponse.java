/*
 * Gson-filled page of top-up history; neither field has a default.
 */
package com.raldario.topiliV02.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raldario.topiliV02.model.HistoryItem;

import java.util.List;

/**
 * One page of top-up history and the total number of top-ups.
 */
public final class HistoryTopUpListResponse {
    /**
     * Filled from the list key even though it is named vendor; getVendor returns these history
     * items.
     */
    @Expose
    @SerializedName("list")
    private List<HistoryItem> vendor;
    /**
     * Boxed, so a missing count is null, not 0.
     */
    @Expose
    @SerializedName("count")
    private Integer count;

    public final List<HistoryItem> getVendor() {
        return vendor;
    }

    public final Integer getCount() {
        return count;
    }
}
