/*
 * Bound-type key through which ItemsHolder lookups reach its binding.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ItemsHolder;

import org.kodein.di.TypeReference;

public final class ItemsHolderLookupKey extends TypeReference<ItemsHolder> {
}
