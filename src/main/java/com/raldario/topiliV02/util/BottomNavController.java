package com.raldario.topiliV02.util;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Shows one nav graph per bottom-bar tab: selecting a tab puts a NavHostFragment of that tab's
 * graph (asked of the DestinationListener) into the container, as the primary navigation fragment
 * of the host's child fragment manager (handed over by BottomNavBinder), so Back walks that graph
 * first. The host then hears which graph is shown (TabSelectionListener) and its NavController
 * (DestinationChangedListener).
 * Written in Java so that the listeners can carry the Kotlin and the Java hosts' names of one
 * method as default methods delegating to each other: a host overrides one of the two.
 */
public final class BottomNavController {

    private final int navHostContainerId;
    private final int appStartDestinationId;
    private final DestinationListener destinationListener;
    private final TabSelectionListener tabSelectionListener;
    private final DestinationChangedListener destinationChangedListener;
    private FragmentManager fragmentManager;
    private int selectedItemId;

    /**
     * @param navHostContainerId the container that holds the tab's NavHostFragment
     * @param appStartDestinationId the item id of the tab shown by selectTab()
     */
    public BottomNavController(Context context, int navHostContainerId, int appStartDestinationId,
                               DestinationListener destinationListener,
                               TabSelectionListener tabSelectionListener,
                               DestinationChangedListener destinationChangedListener) {
        this.navHostContainerId = navHostContainerId;
        this.appStartDestinationId = appStartDestinationId;
        this.destinationListener = destinationListener;
        this.tabSelectionListener = tabSelectionListener;
        this.destinationChangedListener = destinationChangedListener;
    }

    /** The fragment manager the tabs are shown in: the host fragment's child fragment manager. */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Shows the graph of the tab with this item id; the tab already shown stays as it is. */
    public void selectTab(int itemId) {
        if (itemId == selectedItemId) {
            return;
        }
        int navGraphId = destinationListener.getNavGraphId(itemId);
        NavHostFragment navHost = NavHostFragment.create(navGraphId);
        fragmentManager.beginTransaction()
                .replace(navHostContainerId, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commitNow();
        selectedItemId = itemId;
        tabSelectionListener.selectMenuItem(navGraphId);
        destinationChangedListener.onNavControllerChanged(navHost.getNavController(), navHost);
    }

    /** Shows the start tab. */
    public void selectTab() {
        selectTab(appStartDestinationId);
    }

    /** selectTab with Kotlin's default-argument mask, as the Java hosts call it (mask bit 1: the start tab). */
    public static void selectTab$default(BottomNavController controller, int itemId, int mask, Object marker) {
        controller.selectTab((mask & 1) != 0 ? controller.appStartDestinationId : itemId);
    }

    /** The Kotlin hosts' name for selectTab. */
    public void navigateTo(int navId) {
        selectTab(navId);
    }

    /** Gives the nav graph of a tab. */
    public interface DestinationListener {
        default int getNavGraphId(int itemId) {
            return getNavGraphForItem(itemId);
        }

        /** The Kotlin hosts' name for getNavGraphId. */
        default int getNavGraphForItem(int itemId) {
            return getNavGraphId(itemId);
        }
    }

    /** Hears which graph is shown, to mark its tab on the bar. */
    public interface TabSelectionListener {
        void selectMenuItem(int navGraphId);
    }

    /** Hears the NavController and NavHostFragment of the tab just shown. */
    public interface DestinationChangedListener {
        default void onNavControllerChanged(NavController navController, Fragment fragment) {
            onDestinationChanged(navController, fragment);
        }

        /** The Kotlin hosts' name for onNavControllerChanged. */
        default void onDestinationChanged(NavController controller, Fragment destination) {
            onNavControllerChanged(controller, destination);
        }
    }

    /**
     * The hosts' way back out of their section. Nothing here calls it: Back in these sections is
     * taken by BaseFragment (back to the home screen).
     */
    public interface MenuSelectionListener {
        default void navigateBack() {
            checkCachedToken();
        }

        /** The Kotlin hosts' name for navigateBack. */
        default void checkCachedToken() {
            navigateBack();
        }
    }
}
