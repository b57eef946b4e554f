package com.raldario.topiliV02.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raldario.topiliV02.model.ProductAccount;

import java.util.List;

/**
 * The vendor's balance per product, and the balance for games and cards ("normal").
 */
public final class SoldResponse {
    @Expose
    @SerializedName("products")
    private List<ProductAccount> products;
    @Expose
    @SerializedName("normal")
    private Double normal;

    public final List<ProductAccount> getProducts() {
        return products;
    }

    public final Double getNormal() {
        return normal;
    }
}
