package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ItemsHolder;

import o.a.a.d0;

/**
 * Bound type of the ItemsHolder binding in TopiliApplication.configure.
 */
public final class ItemsHolderLookupKey extends d0<ItemsHolder> {
}
