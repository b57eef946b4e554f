package com.raldario.topiliV02.util.dialog

import android.content.Context
import com.raldario.topiliV02.ui.Confirmable

/**
 * The named-argument forms that Kotlin callers use for the Java dialogs. Each goes through the
 * dialog's own default-argument constructor, so the defaults stay in one place.
 */

// initialIndex is left to its default (mask bit 0x10: the first row).
fun SelectionDialog(
    context: Context,
    list: List<CharSequence>,
    callBack: (Int) -> Unit,
    dismissListener: () -> Unit,
    titleRes: Int?,
): SelectionDialog = SelectionDialog(context, list, callBack, dismissListener, 0, titleRes, 0x10, null)

// onDismiss is left to its default (mask bit 16: NoOpAction); isDismissible is the dialog's isClient.
fun WarningDialog(
    context: Context,
    message: String?,
    amount: String?,
    listener: Confirmable?,
    isDismissible: Boolean,
): WarningDialog = WarningDialog(context, message, amount, listener, null, isDismissible, 16, null)
