package com.raldario.topiliV02.util

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Ties a bar to a BottomNavController for a section fragment: the controller shows the tabs in the
 * fragment's child fragment manager, a click on the bar selects the clicked tab (until the host
 * sets its own click listener), and the bar in the fragment's own layout hands its clicks to it.
 */
object BottomNavBinder {

    @JvmStatic
    fun bind(view: CurvedBottomNavigationView, controller: BottomNavController, fragment: Fragment) {
        controller.setFragmentManager(fragment.childFragmentManager)
        view.setOnMenuItemClickListener { item, _ -> controller.selectTab(item.destinationId) }
        findBar(fragment.requireView())?.takeIf { it !== view }
            ?.setOnMenuItemClickListener { item, position -> view.performItemClick(item, position) }
    }

    private fun findBar(view: View): CurvedBottomNavigationView? = when (view) {
        is CurvedBottomNavigationView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findBar(view.getChildAt(it)) }
        else -> null
    }
}
