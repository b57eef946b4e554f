/*
 * A one-method callback that several dialogs here call when they close.
 */
package com.raldario.topiliV02.util;

public interface DismissListener {

    void onDismissed();

}
