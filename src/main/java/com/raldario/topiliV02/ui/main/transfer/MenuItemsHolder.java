/*
 * Supplies the three bottom-menu entries for the transfer screen as a lazy initializer. One shared
 * instance is created when the class loads, and each invoke call builds a fresh array.
 */
package com.raldario.topiliV02.ui.main.transfer;

import com.raldario.topiliV02.R;
import com.raldario.topiliV02.util.BottomMenuItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuItemsHolder extends Lambda<BottomMenuItem[]> implements Function0<BottomMenuItem[]>
{
    public static final MenuItemsHolder INSTANCE;

    @Override
    public final BottomMenuItem[] invoke() {
        // Array position is the tab index: payment 0, history 1, sold 2.
        // MoneyTransferFragment.selectMenuItem hard-codes this order, so reordering here means
        // changing that switch too.
        return new BottomMenuItem[]{new BottomMenuItem(R.drawable.ic_payment, R.drawable.adv_payment,R.id.nav_transfer),
                new BottomMenuItem(R.drawable.ic_history, R.drawable.adv_history,
                        R.id.nav_history_transfer),
                new BottomMenuItem(R.drawable.ic_sold, R.drawable.adv_sold,
                        R.id.nav_sold)};
    }

    MenuItemsHolder() {
        super(0);
    }

    static {
        MenuItemsHolder instance = new MenuItemsHolder();
        INSTANCE = instance;
    }
}
