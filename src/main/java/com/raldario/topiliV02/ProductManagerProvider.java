/*
 * Creates the ProductManager for its Singleton binding, which the repositories built by
 * HomeProvider and MoneyTransferRepositoryProvider share.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ProductManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

  final class ProductManagerProvider  extends Lambda<ProductManager> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, ProductManager> {

        /**
         * Stateless instance that is passed to configure.
         */
        public static final ProductManagerProvider INSTANCE = new ProductManagerProvider();

        ProductManagerProvider() {
            super(1);
        }

        public final ProductManager invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
            // Needs nothing from the container; the receiver is only null-checked before
            // construction.
            return new ProductManager();
        }
    }
