/*
 * Mutable holder for the game screen's data: a list of shops, a count and a list of products, each
 * nullable and replaceable through its setter.
 */
package com.raldario.topiliV02.ui.main.game.state;

import com.raldario.topiliV02.model.GamesAndCards;
import com.raldario.topiliV02.model.Product;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GameUiState {
    private List<GamesAndCards> shops;

    public GameUiState() {
        // Mask 7 is binary 111, so all three bits are set and shops, count and items all start as
        // null.
        this(null, null, null, 7, null);
    }

    public GameUiState(List<GamesAndCards> shops2, Integer count, List<Product> items) {
        this.shops = shops2;
        this.count = count;
        this.items = items;
    }

    public final List<GamesAndCards> getShops() {
        return this.shops;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final List<Product> getItems() {
        return this.items;
    }

    public final void setShops(List<GamesAndCards> list) {
        this.shops = list;
    }

    public final void setCount(Integer num) {
        this.count = num;
    }

    public final void setItems(List<Product> list) {
        this.items = list;
    }

    public GameUiState(List list, Integer num, List list2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in i replaces one argument with null: bit 1 the shops, bit 2 the count and
        // bit 4 the items; for example, i = 2 keeps list and list2 but drops num.
        this((i & 1) != 0 ? null : list, (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : list2);
    }

    private Integer count;
    private List<Product> items;
}
