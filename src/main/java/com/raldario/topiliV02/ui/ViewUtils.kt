@file:JvmName("ViewUtils")

package com.raldario.topiliV02.ui

import android.app.Activity
import android.widget.TextView
import com.raldario.topiliV02.util.DismissListener

/**
 * The Kotlin call forms of ViewUtilsKt (extension, no-argument and plain), each passed on to it.
 */

fun TextView.changeTextSize() = ViewUtilsKt.`changeTextSize$default`(this, 0f, 1, null)

fun TextView.changeTextSize(size: Float) = ViewUtilsKt.changeTextSize(this, size)

@JvmName("changeTextSizeOf")
fun changeTextSize(view: TextView, size: Float) = ViewUtilsKt.changeTextSize(view, size)

fun displayToast(activity: Activity, message: String?, stateMessageCallback: DismissListener) =
    ViewUtilsKt.displayToast(activity, message, stateMessageCallback)
