package com.raldario.topiliV02.util

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/**
 * One button of a CurvedBottomNavigationView: its icon, the icon shown while it is selected
 * (an animated-vector, drawn here as a plain drawable) and the id of the tab it opens, which
 * BottomNavController hands to its DestinationListener.
 */
data class BottomMenuItem(
    @DrawableRes val icon: Int,
    @DrawableRes val avdIcon: Int,
    @IdRes val destinationId: Int
) {
    /** The Kotlin hosts' name for destinationId. */
    val navId: Int get() = destinationId
}
