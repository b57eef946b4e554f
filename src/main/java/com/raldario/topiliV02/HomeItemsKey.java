/*
 * Type key for the ItemsHolder that HomeProvider looks up.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ItemsHolder;

import org.kodein.di.TypeReference;

public final class HomeItemsKey extends TypeReference<ItemsHolder> {
}
