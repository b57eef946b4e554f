/*
 * Holds one page of transaction history as parsed from JSON: the item list under key list, a count
 * under key count, and error and error_description for a failed call. Only the list and the count
 * have getters, so the error fields are read here only by equals, hashCode and toString. Any field
 * may be null when its key is absent.
 */
package com.raldario.topiliV02.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raldario.topiliV02.model.TransactionHistoryItem;

import java.util.List;
import java.util.Objects;

public final class TransactionHistoryResponse {
    @Expose
    @SerializedName("list")
    private final List<TransactionHistoryItem> historyList;
    @Expose
    @SerializedName("count")
    private final Integer count;
    @Expose
    @SerializedName("error")
    private final String error;
    @Expose
    @SerializedName("error_description")
    private final String errorDescription;

    /**
     * All fields start null, and a missing JSON key leaves its field null, so callers of getCount
     * and getHistoryList must handle null.
     */
    public TransactionHistoryResponse() {
        this(null, null, null, null);
    }

    public TransactionHistoryResponse(List<TransactionHistoryItem> historyList, Integer count, String error,
            String errorDescription) {
        this.historyList = historyList;
        this.count = count;
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public final Integer getCount() {
        return count;
    }

    public final List<TransactionHistoryItem> getHistoryList() {
        return historyList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransactionHistoryResponse)) {
            return false;
        }
        TransactionHistoryResponse other = (TransactionHistoryResponse) o;
        return Objects.equals(historyList, other.historyList) && Objects.equals(count, other.count)
                && Objects.equals(error, other.error) && Objects.equals(errorDescription, other.errorDescription);
    }

    @Override
    public int hashCode() {
        // The list hash follows List.hashCode, which depends on each item and on their order; with
        // only count set to 2 the steps give 2, 62 and 1922.
        int result = historyList != null ? historyList.hashCode() : 0;
        result = result * 31 + (count != null ? count.hashCode() : 0);
        result = result * 31 + (error != null ? error.hashCode() : 0);
        result = result * 31 + (errorDescription != null ? errorDescription.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TransactionHistoryResponse(historyList=" + historyList + ", count=" + count + ", error=" + error
                + ", errorDescription=" + errorDescription + ")";
    }
}
