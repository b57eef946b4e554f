/*
 * Creates the ItemsHolder for its Singleton binding, so each MainRepositoryImpl that HomeProvider
 * builds shares one holder.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ItemsHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

  final class ItemsHolderProvider  extends Lambda<ItemsHolder> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, ItemsHolder> {

        /**
         * Stateless instance that is passed to the Singleton binding.
         */
        public static final ItemsHolderProvider INSTANCE = new ItemsHolderProvider();

        ItemsHolderProvider() {
            super(1);
        }

        public final ItemsHolder invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
            // Takes nothing from the container; the receiver is only null-checked.
            return new ItemsHolder();
        }
    }
