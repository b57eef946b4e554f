package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ItemsHolder;

import o.a.a.d0;

/**
 * Result type passed with ItemsHolderLookupKey for the ItemsHolder binding.
 */
public final class ItemsHolderKey extends d0<ItemsHolder> {
}
