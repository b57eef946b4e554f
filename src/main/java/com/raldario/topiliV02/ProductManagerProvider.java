package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ProductManager;

import l.f0.c.l_2;
import l.f0.d.m_2;

  /**
   * Returns a new ProductManager with no dependencies. INSTANCE holds no state.
   */
  final class ProductManagerProvider  extends m_2<ProductManager> implements l_2<o.a.a.k0.l_2<? extends Object>, ProductManager> {

        public static final ProductManagerProvider INSTANCE = new ProductManagerProvider();

        ProductManagerProvider() {
            super(1);
        }

        public final ProductManager l(o.a.a.k0.l_2<? extends Object> receiver) {
            l.f0.d.l_2.f(receiver, "$receiver");
            return new ProductManager();
        }
    }
