/*
 * Hosts a four-tab section in which each tab opens its own navigation graph inside a nested nav
 * host. Clicks on the activity's curved bottom bar are recorded in selectedDestination and passed
 * to a BottomNavController. That controller calls back into this fragment to map a menu id to a
 * graph, and a graph back to a tab position. The recorded value is saved with the instance state
 * and given back to the fragment's own curved bar on recreation. On a fresh start, the items are
 * restored and the controller selects its start tab.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.ui.BaseFragment
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.util.BottomMenuItem
import com.raldario.topiliV02.util.BottomNavBinder
import com.raldario.topiliV02.util.BottomNavController
import com.raldario.topiliV02.util.CurvedBottomNavigationView

class TopUpVoucherFragment : BaseFragment(R.layout.top_up_voucher_fragment),
    BottomNavController.DestinationListener, BottomNavController.TabSelectionListener,
    BottomNavController.DestinationChangedListener, BottomNavController.MenuSelectionListener {

    private lateinit var bottomNavigationView: CurvedBottomNavigationView

    /**
     * Built without synchronization on first access, which happens in onViewCreated, so
     * requireContext() is already valid there; the fragment is passed as each of the three
     * listener arguments.
     */
    private val navigationController: BottomNavController by lazy(LazyThreadSafetyMode.NONE) {
        BottomNavController(
            requireContext(),
            R.id.top_up_voucher_nav_host_fragment,
            R.id.nav_top_up,
            this,
            this,
            this
        )
    }

    /**
     * Order matters: each entry's index must match the position selectMenuItem returns for its
     * graph, e.g. nav_history sits at index 2 and history_menu_nav_graph maps to 2.
     */
    val menuItems: Array<BottomMenuItem> by lazy {
        arrayOf(
            BottomMenuItem(R.drawable.ic_top_up, R.drawable.adv_top_up, R.id.nav_top_up),
            BottomMenuItem(R.drawable.ic_voucher, R.drawable.adv_voucher, R.id.nav_voucher),
            BottomMenuItem(R.drawable.ic_history, R.drawable.adv_history, R.id.nav_history),
            BottomMenuItem(R.drawable.ic_sold, R.drawable.adv_sold, R.id.nav_sold)
        )
    }

    private var selectedDestination = 0
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("SELECTED_DESTINATION", selectedDestination)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigationView = requireActivity().findViewById(R.id.bottom_navigation_view)
        BottomNavBinder.bind(bottomNavigationView, navigationController, this)
        bottomNavigationView.setOnMenuItemClickListener { item, destinationId ->
            selectedDestination = destinationId
            navigationController.navigateTo(item.navId)
        }

        val navigationView =
            requireView().findViewById<CurvedBottomNavigationView>(ViewIds.curvedBottomNavigationView)
        // On a fresh start the controller picks its start tab (nav_top_up); on recreation the
        // saved value is both restored into the bar and put back into selectedDestination, so the
        // next save keeps it.
        if (savedInstanceState == null) {
            navigationView.restoreItems(menuItems)
            navigationController.selectTab()
        } else {
            navigationView.restoreItems(menuItems, savedInstanceState.getInt("SELECTED_DESTINATION").also { selectedDestination = it })
        }
    }


    /**
     * Unknown ids fall back to the top-up graph, so a navigation request always gets one of the
     * four graphs.
     */
    override fun getNavGraphForItem(itemId: Int): Int {
        return when (itemId) {
            R.id.nav_top_up -> R.navigation.top_up_nav_graph
            R.id.nav_voucher -> R.navigation.voucher_nav_graph
            R.id.nav_history -> R.navigation.history_menu_nav_graph
            R.id.nav_sold -> R.navigation.sold_nav_graph
            else -> R.navigation.top_up_nav_graph
        }

    }

    override fun selectMenuItem(navGraphId: Int) {
        // Graphs other than the four known ones return early and leave the bar's selection
        // unchanged.
        val position = when (navGraphId) {
            R.navigation.top_up_nav_graph -> 0
            R.navigation.voucher_nav_graph -> 1
            R.navigation.history_menu_nav_graph -> 2
            R.navigation.sold_nav_graph -> 3
            else -> return
        }
        requireView().findViewById<CurvedBottomNavigationView>(ViewIds.curvedBottomNavigationView)
            .selectIndex(position)
    }

    /**
     * The !! makes this throw when the session's cached token value is null.
     */
    override fun checkCachedToken() {
        val cachedToken: UserInfo =
            (requireActivity() as MainActivity).sessionManager.cachedToken.value!!
    }

    override fun onDestinationChanged(controller: NavController, destination: Fragment) {}

}
