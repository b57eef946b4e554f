package com.raldario.topiliV02.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.raldario.topiliV02.R

/**
 * Bottom bar of the sales and transfer sections: one row of round icon buttons, one per
 * BottomMenuItem, the selected one drawn with its avdIcon on a filled circle. A click selects the
 * button and hands its item and position to the click listener.
 */
class CurvedBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var items: Array<BottomMenuItem> = emptyArray()
    private val buttons = ArrayList<ImageView>()
    private var onMenuItemClick: ((BottomMenuItem, Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setOnMenuItemClickListener(listener: (BottomMenuItem, Int) -> Unit) {
        onMenuItemClick = listener
    }

    /** Shows one button per item, the one at activeIndex selected. */
    fun restoreItems(items: Array<BottomMenuItem>, activeIndex: Int = 0) {
        this.items = items
        removeAllViews()
        buttons.clear()
        val size = (48 * resources.displayMetrics.density).toInt()
        items.forEachIndexed { index, item ->
            val button = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setOnClickListener { performItemClick(item, index) }
            }
            buttons.add(button)
            addView(FrameLayout(context).apply {
                addView(button, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        selectIndex(activeIndex)
    }

    /** The Java hosts' name for restoreItems. */
    fun setMenuItems(items: Array<BottomMenuItem>, activeIndex: Int) = restoreItems(items, activeIndex)

    /** Marks the button at position as selected, without calling the click listener. */
    fun selectIndex(position: Int) {
        buttons.forEachIndexed { index, button ->
            val selected = index == position
            button.isSelected = selected
            button.setImageResource(if (selected) items[index].avdIcon else items[index].icon)
            button.background = if (selected) GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else null
        }
    }

    /** The Java hosts' name for selectIndex. */
    fun selectItem(index: Int) = selectIndex(index)

    /** Selects the button at position and hands its item to the click listener. */
    fun performItemClick(item: BottomMenuItem, position: Int) {
        selectIndex(position)
        onMenuItemClick?.invoke(item, position)
    }

    companion object {
        /** setMenuItems with Kotlin's default-argument mask, as the Java hosts call it (mask bit 2: activeIndex = 0). */
        @JvmStatic
        fun `setMenuItems$default`(
            view: CurvedBottomNavigationView,
            items: Array<BottomMenuItem>,
            activeIndex: Int,
            mask: Int,
            marker: Any?
        ) = view.setMenuItems(items, if (mask and 2 != 0) 0 else activeIndex)
    }
}
