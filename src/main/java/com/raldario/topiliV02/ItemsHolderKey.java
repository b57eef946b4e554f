/*
 * Created-type key for the ItemsHolder Singleton binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ItemsHolder;

import org.kodein.di.TypeReference;

public final class ItemsHolderKey extends TypeReference<ItemsHolder> {
}
