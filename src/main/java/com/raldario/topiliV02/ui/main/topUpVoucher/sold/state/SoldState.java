/*
 * Defines the event raised when fetching sold products fails: the private constructor leaves
 * ProductSoldError as the only subclass, and its message is fixed text.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.sold.state;

import com.raldario.topiliV02.util.StateEvent;

public abstract class SoldState implements StateEvent {

    private  SoldState() { }
    public  static  final  class   ProductSoldError extends  SoldState {
        @Override
        public  String getMessage() {
            return "Get Product Sold Error";
        }
    }
}
