/*
 * Three constants; ordinal() and values() follow the declared order, indexes 0 to 2.
 */
package com.raldario.topiliV02.util.topUp;

public enum Operator {
    Ooredoo,Mobilis,Djezzy
}
