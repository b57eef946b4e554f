/*
 * Hosts the transfer section and its three tabs. A BottomNavController is built lazily for the
 * transfer nav host on the first getNavigator call. onViewCreated fills the local transfer
 * navigation view and takes the activity's bottom navigation view. It also installs a click
 * listener that records the tapped position and asks the navigator to select that tab. The
 * controller calls back into getNavGraphId to turn a menu id into a graph and into selectMenuItem
 * to highlight a tab. The chosen tab index survives re-creation through onSaveInstanceState and
 * the saved-state branch of onViewCreated.
 */
package com.raldario.topiliV02.ui.main.transfer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.ui.BaseFragment;
import com.raldario.topiliV02.util.BottomMenuItem;
import com.raldario.topiliV02.util.BottomNavBinder;
import com.raldario.topiliV02.util.BottomNavController;
import com.raldario.topiliV02.util.CurvedBottomNavigationView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MoneyTransferFragment extends BaseFragment
        implements BottomNavController.DestinationListener,
        BottomNavController.TabSelectionListener,
        BottomNavController.DestinationChangedListener,
        BottomNavController.MenuSelectionListener {

    /**
     * Owned by the activity layout, not this fragment's view. Set in onViewCreated and still
     * referenced after this fragment's view is destroyed.
     */
    private CurvedBottomNavigationView bottomNavigationView;
    private final Lazy navigator;
    private final Lazy menuItems;
    /**
     * Tab index from 0 to 2 in MenuItemsHolder order. The click listener and the saved-state
     * restore write it, and it is saved under "SELECTED_DESTINATION".
     */
    private int selectedDestination;
    /**
     * Maps a view id (boxed Integer) to the view found for it. It is emptied in onDestroyView so
     * views from a destroyed hierarchy are not handed out later.
     */
    private HashMap viewCache;

    public MoneyTransferFragment() {
        super(R.layout.fragment_money_transfer);
        final class NavigatorInitializer extends Lambda<BottomNavController> implements Function0<BottomNavController> {


            @Override
            public final BottomNavController invoke() {
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // the first getNavigator call must come after attach; the lazy wrapper delays
                // construction until then.
                final Context context = MoneyTransferFragment.this.requireContext();
                final int navHostFrag = R.id.transfer_nav_host_fragment;
                final int navId = R.id.nav_transfer;
                final MoneyTransferFragment fragment = MoneyTransferFragment.this;
                return new BottomNavController(context, navHostFrag,
                        navId, fragment,
                        fragment,
                        fragment);
            }

            NavigatorInitializer() {
                super(0);
            }
        }

        // Mode NONE does no locking, so the navigator must be first read from a single thread,
        // here the main thread in the view callbacks.
        this.navigator = LazyKt.lazy(LazyThreadSafetyMode.NONE, new NavigatorInitializer());
        // Kotlin's default lazy mode is synchronized. The array is built once, and every
        // getMenuItems call returns that same array.
        this.menuItems = LazyKt.lazy(MenuItemsHolder.INSTANCE);
    }

    private final BottomNavController getNavigator() {
        return (BottomNavController) this.navigator.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The click listener set in onViewCreated refers to this fragment. Swapping in a no-op
        // returning Unit stops taps on the activity-owned view from reaching a fragment whose view
        // is gone.
        bottomNavigationView.setOnMenuItemClickListener((item, position) -> Unit.INSTANCE);
        setupView();
    }

    @Override
    public void setupView() {
        if (this.viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * On the first lookup of an id, it searches the current root view and stores the result; later
     * lookups return the stored view. It returns null when getView is null, before the view exists
     * or after it is destroyed. A miss stores null, so that id is searched again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View v = this.getView();
            if (v == null) {
                return null;
            }
            view = v.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public final BottomMenuItem[] getMenuItems() {
        return (BottomMenuItem[]) this.menuItems.getValue();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onViewCreated; otherwise the restored tab falls back
        // to getInt's default of 0.
        outState.putInt("SELECTED_DESTINATION", selectedDestination);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Mask 2 keeps the default active index.
        CurvedBottomNavigationView.setMenuItems$default(
                (CurvedBottomNavigationView) findCachedView(ViewIds.transfer_navigation_view),
                getMenuItems(), 0, 2, null);
        // The activity layout must contain this id as a CurvedBottomNavigationView, otherwise the
        // cast throws ClassCastException.
        View findViewById = requireActivity().findViewById(R.id.bottom_navigation_view);
        CurvedBottomNavigationView cbnView = (CurvedBottomNavigationView) findViewById;
        this.bottomNavigationView = cbnView;
        BottomNavBinder.bind(cbnView, getNavigator(), this);
        final class MenuItemClickListener extends Lambda implements Function2 {

            MenuItemClickListener() {
                super(2);
            }

            /**
             * The position is stored before the tab switch so a later save records the tab the
             * user picked. For example, tapping history at position 1 stores 1 and selects
             * nav_history_transfer, which getNavGraphId maps to trasfer_history.
             */
            public final void onMenuItemClick(BottomMenuItem cbnMenuItem, int position) {
                selectedDestination = position;
                navigatorOf(MoneyTransferFragment.this).selectTab(cbnMenuItem.getDestinationId());
            }

            @Override
            public Object invoke(Object cbnMenuItem, Object position) {
                onMenuItemClick((BottomMenuItem) cbnMenuItem, ((Number) position).intValue());
                return Unit.INSTANCE;
            }
        }
        cbnView.setOnMenuItemClickListener(new MenuItemClickListener());
        CurvedBottomNavigationView transferNavView = (CurvedBottomNavigationView) findCachedView(ViewIds.transfer_navigation_view);
        // A fresh start selects the default tab. After re-creation, the saved index is used so the
        // highlight matches the tab shown.
        if (savedInstanceState == null) {
            CurvedBottomNavigationView.setMenuItems$default(transferNavView, getMenuItems(), 0, 2, null);
            // Mask 1 selects the default tab.
            BottomNavController.selectTab$default(getNavigator(), 0, 1, null);
        } else {
            // The assignment restores the field and passes the same index to the view in one step.
            transferNavView.setMenuItems(getMenuItems(), selectedDestination = savedInstanceState.getInt("SELECTED_DESTINATION"));
        }
    }

    @Override
    public int getNavGraphId(int menuItemId) {
        // Any id other than history or sold, including nav_transfer, gets the transfer graph.
        switch (menuItemId) {
            case R.id.nav_history_transfer:
                return R.navigation.trasfer_history;
            case R.id.nav_sold:
                return R.navigation.sold_nav_graph;
            default:
                return R.navigation.transfer_nav_graph;
        }
    }

    @Override
    public void selectMenuItem(int destinationId) {
        int index;

        // Reverse of getNavGraphId: it turns a graph id back into a tab index. An unknown graph
        // returns early and leaves the highlight unchanged.
        switch (destinationId) {
            case R.navigation.transfer_nav_graph:
                index = 0;
                break;
            case R.navigation.sold_nav_graph:
                index = 2;
                break;
            case R.navigation.trasfer_history:
                index = 1;
                break;
            default:
                return;
        }

        ((CurvedBottomNavigationView) this.findCachedView(ViewIds.transfer_navigation_view)).selectItem(index);
    }

    @Override
    public void navigateBack() {
        // Pops the back stack of the NavController that hosts this fragment, not the inner
        // transfer nav host.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public void onNavControllerChanged(NavController navController, Fragment fragment) {
        // Nothing to do when the nav controller changes.
    }

    /**
     * A static accessor that lets the click listener reach the private lazy navigator.
     */
    public static final BottomNavController navigatorOf(MoneyTransferFragment fragment) {
        return fragment.getNavigator();
    }

    public static final void setSelectedDestination(MoneyTransferFragment fragment, int destination) {
        fragment.selectedDestination = destination;
    }
}
