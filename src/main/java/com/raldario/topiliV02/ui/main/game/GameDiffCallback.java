/*
 * Tells a product list's differ which old and new products are the same row and whether that row
 * must be rebound. Row identity comes from name and price, and content equality comes from
 * Product's own equals.
 */
package com.raldario.topiliV02.ui.main.game;

import androidx.recyclerview.widget.DiffUtil;

import com.raldario.topiliV02.model.Product;

import kotlin.jvm.internal.Intrinsics;

public final class GameDiffCallback extends DiffUtil.ItemCallback<Product> {
    GameDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(Product oldItem, Product newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Delegates to Product.equals through a null-safe comparison, so two distinct objects that
        // compare equal cause no rebind.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * Compares only product name and price; changes to any other field, such as available
     * quantity, make no difference.
     */
    @Override
    public boolean areItemsTheSame(Product oldItem, Product newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getProductName(), newItem.getProductName()) && Intrinsics.areEqual(oldItem.getProductPrice(), newItem.getProductPrice());
    }
}
