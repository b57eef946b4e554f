package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ItemsHolder;

import o.a.a.d0;

/**
 * Lets HomeProvider look up the ItemsHolder binding.
 */
public final class HomeItemsKey extends d0<ItemsHolder> {
}
