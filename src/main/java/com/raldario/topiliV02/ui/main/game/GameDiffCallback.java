package com.raldario.topiliV02.ui.main.game;

import androidx.recyclerview.widget.h_2;

import com.raldario.topiliV02.model.Product;

import l.f0.d.l_2;

public final class GameDiffCallback extends h_2.d<Product> {
    GameDiffCallback() {
    }

    @Override
    public boolean a(Product oldItem, Product newItem) {
        l_2.f(oldItem, "oldItem");
        l_2.f(newItem, "newItem");
        return l_2.b(oldItem, newItem);
    }

    /**
     * b compares only product name and price; changes to any other field, such as available
     * quantity, make no difference to b.
     */
    @Override
    public boolean b(Product oldItem, Product newItem) {
        l_2.f(oldItem, "oldItem");
        l_2.f(newItem, "newItem");
        return l_2.b(oldItem.getProductName(), newItem.getProductName()) && l_2.a(oldItem.getProductPrice(), newItem.getProductPrice());
    }
}
