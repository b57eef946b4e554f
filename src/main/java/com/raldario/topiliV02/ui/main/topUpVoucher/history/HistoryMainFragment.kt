/*
 * Acts as the container screen of the history section. Once its view exists, it links a top bar to
 * the NavController of the activity's history container. From creation on, a back press sends the
 * user home through MainActivity instead of popping the back stack.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.ui.main.MainActivity

class HistoryMainFragment : HistoryFragment(R.layout.fragment_history_main) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity is non-null during onViewCreated, so the !! does not throw here.
        val navController: NavController = activity?.let {
            Navigation.findNavController(it, R.id.top_up_voucher_history_container)
        }!!
        val bottomNavigationView =
            requireView().findViewById<BottomNavigationView>(ViewIds.topNavigationView)
        androidx.navigation.ui.NavigationUI.setupWithNavController(bottomNavigationView, navController)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireActivity() as MainActivity).navigateToHome()
                }
            }
        // Registered with this fragment as lifecycle owner, so the callback takes back presses
        // only while the fragment is at least started, and it is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
}
