/*
 * Shows the home screen's menu of cards, each of which navigates to its own destination, and plays
 * short slide-in animations on four images. Once the click listeners are set, it observes the
 * session user and hides the transfer and user-registration cards when both privileges are
 * missing. onCreate adds a back-press callback that asks MainActivity for a confirmation dialog
 * and finishes the activity only on confirm.
 */
package com.raldario.topiliV02.ui.main

import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.state.SessionManager
import com.raldario.topiliV02.ui.Confirmable
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class MainFragment : Fragment(R.layout.fragment_main), KodeinAware {
    override val kodein: Kodein by closestKodein()
    private val sessionManager: SessionManager by instance()


    private fun navigateToGameAndCard() {
        findNavController().navigate(R.id.action_MainFragment_to_gameAndCardMainFragment)
    }

    private fun navigateToCreateVendor() {
        findNavController().navigate(R.id.action_MainFragment_to_createVendorMainFragment)
    }

    private fun navigateToTopUpVoucher() {
        findNavController().navigate(R.id.action_mainFragment_to_topUpVoucherFragment)
    }

    private fun navigateToMoneyTransfer() {
        findNavController().navigate(R.id.action_MainFragment_to_moneyTransferFragment)
    }


    private fun observePrivileges() {
        // Because viewLifecycleOwner is used, the observer is dropped when the view is destroyed,
        // so requireView below runs only while a view exists. A null user leaves the cards
        // unchanged.
        sessionManager.user.observe(viewLifecycleOwner, Observer<UserInfo?> {
            if (it != null) {
                // Users lacking both privileges cannot transfer money or register users
                if (!it.hasAuthority("VERSEMENT_PRIVILEGE") && !it.hasAuthority(
                        "CORRECTION_PRIVILEGE"
                    )
                ) {
                    // This observer only hides cards and never makes them visible again; a user
                    // with either privilege keeps whatever visibility the layout gives them.
                    requireView().findViewById<CardView>(ViewIds.transfer_card_view).visibility = View.GONE

                    requireView().findViewById<CardView>(ViewIds.register_user_card_view).visibility = View.GONE
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val animration1 = TranslateAnimation(
            -80f, 0f, 0f,
            0f
        )
        animration1.duration = 1000
        animration1.repeatCount = 0
        // The arguments are fromXDelta, toXDelta, fromYDelta and toYDelta in pixels, so this one
        // starts 80 px to the right and slides into place over one second, playing once.
        val animration2 = TranslateAnimation(
            80f, 0f, 0f,
            0f
        )
        animration2.duration = 1000
        animration2.repeatCount = 0

        // Starts 80 px above its final position and moves down to it; the same instance is started
        // on two image views below.
        val animration3 = TranslateAnimation(
            0f, 0f, -80f,
            0f
        )
        animration3.duration = 1000
        animration3.repeatCount = 0
        requireView().findViewById<ImageView>(ViewIds.slide_down_image_view).startAnimation(animration3)
        requireView().findViewById<ImageView>(ViewIds.slide_left_image_view).startAnimation(animration2)
        requireView().findViewById<ImageView>(ViewIds.slide_down_image_view_second).startAnimation(animration3)
        requireView().findViewById<ImageView>(ViewIds.slide_left_image_view_second).startAnimation(animration2)

        requireView().findViewById<CardView>(ViewIds.top_up_card_view).setOnClickListener {
            navigateToTopUpVoucher()
        }

        requireView().findViewById<CardView>(ViewIds.transfer_card_view).setOnClickListener {
            navigateToMoneyTransfer()
        }

        requireView().findViewById<CardView>(ViewIds.register_user_card_view).setOnClickListener {
            navigateToCreateVendor()
        }

        requireView().findViewById<CardView>(ViewIds.game_and_card_card_view).setOnClickListener {
            navigateToGameAndCard()
        }

        observePrivileges()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // addCallback below binds this callback to the fragment's lifecycle, so it handles back
        // presses only while this fragment is started and is removed when the fragment is
        // destroyed.
        val callback = object : OnBackPressedCallback(true) /* enabled by default */ {
            override fun handleOnBackPressed() {

                // The cast throws ClassCastException if this fragment is hosted by any activity
                // other than MainActivity.
                val mainActivity = requireActivity() as MainActivity

                mainActivity.showConfirmDialog("Vous etes sure de fermer l'application ? ",
                    object : Confirmable {
                        override fun confirm() {
                            requireActivity().finish()
                        }

                        // Cancel does nothing, and the callback stays enabled, so the back press
                        // is consumed and the user stays on this screen.
                        override fun cancel() {

                        }


                    })


            }
        }


        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }


}
