/*
 * Hosts the transfer history screen. After its view is created, it finds the NavController of the
 * activity's transaction_history_container and ties the top BottomNavigationView to it through
 * NavigationUI. Tab taps then navigate, and destination changes update the selected tab. Views are
 * fetched through an id cache that is emptied when the view is destroyed.
 */
package com.raldario.topiliV02.ui.main.transfer.history;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.ui.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TransferHistoryMainFragment extends BaseFragment {

    private HashMap viewCache;

    public TransferHistoryMainFragment(){
        super(R.layout.fragment_transfer_history_main);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache so views from the destroyed hierarchy are not returned.
        this.setupView();

    }

    @Override
    public void setupView() {
        if (this.viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the cached view, or searches the current root and stores the result. It returns null
     * while there is no view.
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
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = this.getActivity();
        // A null activity makes checkNotNull throw NullPointerException.
        // Navigation.findNavController throws IllegalStateException if that container holds no
        // NavController.
        final NavController controller = activity != null ? Navigation.findNavController(activity, R.id.transaction_history_container) : null;

        Intrinsics.checkNotNull(controller);
        final BottomNavigationView topNavView = (BottomNavigationView) this.findCachedView(ViewIds.top_navigation_view);
        androidx.navigation.ui.NavigationUI.setupWithNavController(topNavView, controller);

    }
}
