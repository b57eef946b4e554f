package com.raldario.topiliV02;

import com.raldario.topiliV02.state.ItemsHolder;

import l.f0.c.l_2;
import l.f0.d.m_2;

  /**
   * Returns a new ItemsHolder with no dependencies. INSTANCE holds no state.
   */
  final class ItemsHolderProvider  extends m_2<ItemsHolder> implements l_2<o.a.a.k0.l_2<? extends Object>, ItemsHolder> {

        public static final ItemsHolderProvider INSTANCE = new ItemsHolderProvider();

        ItemsHolderProvider() {
            super(1);
        }

        public final ItemsHolder l(o.a.a.k0.l_2<? extends Object> receiver) {
            l.f0.d.l_2.f(receiver, "$receiver");
            return new ItemsHolder();
        }
    }
