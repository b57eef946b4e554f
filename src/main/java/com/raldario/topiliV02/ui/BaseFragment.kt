package com.raldario.topiliV02.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.raldario.topiliV02.ui.main.MainActivity

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so setupView must tolerate repeated calls.
        setupView()
    }

    open fun setupView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host must be MainActivity or the cast throws. The owner is this fragment, so the
        // callback, added once, is active only while it is started.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Intercept back button press and navigate home
                val mainActivity:MainActivity = requireActivity() as MainActivity
                mainActivity.navigateToHome()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }
}
