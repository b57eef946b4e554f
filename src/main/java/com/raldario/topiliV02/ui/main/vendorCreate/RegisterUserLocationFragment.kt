/*
 * Collects the shop's wilaya, commune and street address and saves them with the device position
 * into the shared vendor form. The values come from three sources: reverse geocoding of the last
 * known location, two pick-list dialogs, or a form already held in the view model. The chosen
 * wilaya and commune are kept in fields, not only in the text boxes, because validation and saving
 * read the fields. onActivityCreated wires everything in a fixed order: it clears errors,
 * registers this fragment as the callback, requests location, sets up the wilaya dialog, then
 * observes the view model. validateInput checks the fields and, when they are all filled, writes
 * the form and moves to the next screen.
 */
package com.raldario.topiliV02.ui.main.vendorCreate

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ViewIds
import com.raldario.topiliV02.model.IdNamePair
import com.raldario.topiliV02.model.IdNamePair2
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.vendorCreate.state.factory.VendorViewModelFactory
import com.raldario.topiliV02.util.NoImeEditText
import com.raldario.topiliV02.util.allWilayas
import com.raldario.topiliV02.util.communesOf
import com.raldario.topiliV02.util.findCommune
import com.raldario.topiliV02.util.findWilaya
import com.raldario.topiliV02.util.loadWilayas
import com.raldario.topiliV02.util.toStringList

import `in`.galaxyofandroid.spinerdialog.OnSpinerItemClick
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import java.io.IOException
import java.util.Locale

/**
 * Fragment de définition de localisation de la boutique.
 */
class RegisterUserLocationFragment : Fragment(R.layout.fragment_register_user_location),
    VendorCreateCallbacks {

    /**
     * Assigned from VendorViewModelFactory.create() in onViewCreated, so it must not be read
     * before then.
     */
    lateinit var viewModel: VendorCreateViewModel
    /**
     * Set by geocoding, by a pick in the commune dialog or by a restored form. It is reset to null
     * when another wilaya is picked.
     */
    private var commune: IdNamePair? = null
    private var featureName: String? = null
    private var wilaya: IdNamePair2? = null
    /**
     * Communes of the current wilaya. Positions returned by the commune dialog index into this
     * list.
     */
    private var communes: List<IdNamePair>? = null
    /**
     * Only set when a last location was actually returned, so the saved lat and long are null
     * otherwise.
     */
    private var location: Location? = null
    /**
     * Lazy because requireContext() only works once the fragment is attached. The client is built
     * on the first requestLocation call.
     */
    private val locationClient by lazy { LocationServices.getFusedLocationProviderClient(requireContext()) }

    private fun reverseGeocode(lat: Double, long: Double) {
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            // At most one result is requested and only the first one is read. IOException covers
            // the geocoder service being unreachable, and no address being known at that spot.
            val addresses: MutableList<Address> = geocoder.getFromLocation(lat, long, 1)?.takeIf { it.isNotEmpty() } ?: throw IOException("No address found")
            val state = addresses[0].adminArea
            // If no wilaya matches the admin area, wilaya becomes null while communes and commune
            // keep their earlier values, so validation flags the wilaya.
            wilaya = findWilaya(state)
            if (wilaya != null) {
                communes = communesOf(wilaya!!.key)
                val locality = addresses[0].locality
                // May be null when the locality matches no commune of that wilaya; the commune box
                // is then emptied below.
                commune = findCommune(locality, wilaya!!.key)
            }

            featureName = addresses[0].featureName
            requireView().findViewById<TextInputEditText>(ViewIds.address_name).setText(featureName)

            // A null wilaya or commune passes null to setText, which clears the box instead of
            // leaving stale text.
            requireView().findViewById<NoImeEditText>(ViewIds.wilaya_search_spinner)
                .setText(wilaya?.toString())
            requireView().findViewById<NoImeEditText>(ViewIds.commune_search_spinner)
                .setText(commune?.toString())
            // Removes any required marks from an earlier failed validation now that the boxes have
            // been filled.
            clearErrors()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(),
                getString(R.string.impossible_to_get_your_location),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun requestLocation() {
        // Without fine location permission, this asks for it with request code 44 and stops. The
        // callback registered on MainActivity in onActivityCreated calls requestLocation again
        // when it reports a grant.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                44
            )
            return
        }

        // lastLocation can succeed with a null value when the device has no cached fix. That case
        // gets a snackbar instead of geocoding.
        locationClient.lastLocation.addOnSuccessListener {
            // The task can finish after the view is destroyed, and requireView() would then throw,
            // so the listener returns early.
            if (view == null) return@addOnSuccessListener
            if (it != null) {
                location = it
                reverseGeocode(it.latitude, it.longitude)
            } else {
                Snackbar.make(
                    requireView().findViewById<RelativeLayout>(ViewIds.root_layout),
                    getString(R.string.impossible_to_get_your_location),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }.addOnFailureListener {
            if (view == null) return@addOnFailureListener
            Toast.makeText(
                requireContext(),
                getString(R.string.impossible_to_get_your_location),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The dialog is built once from allWilayas(). The position it reports is therefore an index
     * into that same list.
     */
    private fun setupWilayaSpinner() {
        val dialog =
            SpinnerDialog(requireActivity(), toStringList(allWilayas()), getString(R.string.select_wilaya), R.style.fade, getString(R.string.text_ok))
        dialog.setCancellable(false)
        dialog.setShowKeyboard(false)
        dialog.bindOnSpinerListener(object : OnSpinerItemClick {
            override fun onClick(text: String?, position: Int) {
                // Relies on allWilayas() returning the same order that labelled the dialog.
                wilaya = allWilayas()[position]
                communes = communesOf(wilaya!!.key)
                // The old commune belongs to the previous wilaya, so both the field and the
                // commune box are cleared.
                commune = null
                requireView().findViewById<NoImeEditText>(ViewIds.wilaya_search_spinner)
                    .setText(text)
                // Moving focus to the commune box fires its focus listener, which opens the
                // commune dialog. This chains the two choices.
                requireView().findViewById<NoImeEditText>(ViewIds.commune_search_spinner).requestFocus()
                requireView().findViewById<EditText>(ViewIds.commune_search_spinner).text = null
            }
        })
        // The click listener covers taps while the box already has focus. The focus listener below
        // covers the first tap or a keyboard move into it.
        requireView().findViewById<NoImeEditText>(ViewIds.wilaya_search_spinner).setOnClickListener {
            dialog.showSpinerDialog()
            clearErrors()
        }
        requireView().findViewById<NoImeEditText>(ViewIds.wilaya_search_spinner)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    dialog.showSpinerDialog()
                    clearErrors()
                }
            }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, Observer {
            it.form.wilayaId?.let {
                // The stored id is treated as a 1-based position in allWilayas(). For example, id
                // 16 selects index 15.
                wilaya = allWilayas()[it.toInt() - 1]
                communes = communesOf(wilaya!!.key)
                requireView().findViewById<NoImeEditText>(ViewIds.wilaya_search_spinner)
                    .setText(wilaya!!.toString())
            }

            it.form.communeName?.let {
                // The saved commune text is looked up again within the wilaya restored just above.
                commune = findCommune(it, wilaya!!.key)
                Log.e("AppDebug", commune.toString())
                commune?.let {
                    requireView().findViewById<NoImeEditText>(ViewIds.commune_search_spinner)
                        .setText(it.name)
                }
            }

            it.form.address?.let {
                requireView().findViewById<TextInputEditText>(ViewIds.address_name)
                    .setText(it)
            }
        })
    }

    /**
     * The dialog is rebuilt on each call from the current communes, so it always lists the
     * communes of the wilaya chosen last.
     */
    private fun showCommuneDialog() {
        // communes stays null until a wilaya is chosen in the dialog or found by reverse
        // geocoding, or restored with the wilaya from the saved form.
        if (communes == null) {
            Toast.makeText(requireContext(), getString(R.string.select_wilaya), Toast.LENGTH_SHORT)
                .show()
        } else {
            val dialog = SpinnerDialog(
                requireActivity(),
                toStringList(communes!!),
                getString(R.string.select_commune),
                R.style.fade,
                getString(R.string.text_ok)
            )
            dialog.setCancellable(false)
            dialog.setShowKeyboard(false)
            dialog.bindOnSpinerListener(object : OnSpinerItemClick {
                override fun onClick(text: String?, position: Int) {
                    requireView().findViewById<NoImeEditText>(ViewIds.commune_search_spinner)
                        .setText(text)

                    // Indexes the same communes list that supplied the dialog labels.
                    commune = communes!![position]
                    // Continues the wilaya, commune, address sequence by focusing the address box.
                    requireView().findViewById<TextInputEditText>(ViewIds.address_name).requestFocus()
                }
            })
            // Rebinding the click listener here makes later taps open this newest dialog, not one
            // built for an earlier wilaya.
            requireView().findViewById<NoImeEditText>(ViewIds.commune_search_spinner)
                .setOnClickListener {
                    dialog.showSpinerDialog()
                    clearErrors()
                }
            dialog.showSpinerDialog()
        }
    }

    /**
     * Resets all three fields at once. An empty error string turns off the layout's error state,
     * and the separate error TextViews are hidden.
     */
    private fun clearErrors() {
        val wilayaLayout = requireView().findViewById<TextInputLayout>(ViewIds.wilaya_layout)
        wilayaLayout.error = ""
        wilayaLayout.errorIconDrawable = null
        val tvUserWilayaError = requireView().findViewById<TextView>(ViewIds.wilaya_error_txt_view)
        tvUserWilayaError.visibility = View.GONE

        val communeLayout = requireView().findViewById<TextInputLayout>(ViewIds.commune_layout)
        communeLayout.error = ""
        communeLayout.errorIconDrawable = null
        val tvUserCommuneError = requireView().findViewById<TextView>(ViewIds.commune_error_txt_view)
        tvUserCommuneError.visibility = View.GONE

        val addressLayout = requireView().findViewById<TextInputLayout>(ViewIds.address_layout)
        addressLayout.error = ""
        addressLayout.errorIconDrawable = null
        val tvUserAdressError = requireView().findViewById<TextView>(ViewIds.address_error_txt_view)
        tvUserAdressError.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWilayas(requireContext())
        // The factory result is asserted non-null. goToPage(1) is also called again from the
        // permission callback.
        viewModel = VendorViewModelFactory.create()!!
        viewModel.goToPage(1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        clearErrors()
        // Points the view model's mainFragment callback at this fragment, so whoever invokes it
        // reaches validateInput and navigateBack here.
        viewModel.mainFragment?.callback = this
        // Gives initial focus to a separate box, keeping it off the wilaya and commune boxes whose
        // focus listeners open dialogs.
        requireView().findViewById<EditText>(ViewIds.initial_focus_edit_text).requestFocus()
        requestLocation()
        setupWilayaSpinner()
        observeViewModel()

        // Focusing the commune box opens the commune dialog. Before a wilaya is known, this shows
        // a toast instead.
        requireView().findViewById<NoImeEditText>(ViewIds.commune_search_spinner)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showCommuneDialog()
                }
            }

        requireView().findViewById<ImageView>(ViewIds.get_location_image)
            .setOnClickListener {
                requestLocation()
            }
        requireView().findViewById<TextInputEditText>(ViewIds.address_name)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    // Any typing in the address clears the marks on all three fields, not just the
                    // address one.
                    clearErrors()
                }
            })

        (requireActivity() as MainActivity).setPermissionCallback {
            // Receives the permission result as a Boolean. When true, it clears errors and fetches
            // the location again.
            viewModel.goToPage(1)
            if (it){
                clearErrors()
                requestLocation()
            } else {
                Snackbar.make(requireView().findViewById<RelativeLayout>(ViewIds.root_layout), getString(R.string.allow_gps_manually), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun validateInput() : Boolean {
        var error = false
        // when stops at the first failing check, so only one field is flagged per call. For
        // example, with no wilaya and an empty address, only the wilaya is marked.
        when {
            wilaya == null -> {
                requireView().findViewById<TextView>(ViewIds.wilaya_error_txt_view).text = getString(R.string.required)
                val wilayaLayout = requireView().findViewById<TextInputLayout>(ViewIds.wilaya_layout)
                // A single space is non-empty, so the layout switches to its error look. The
                // readable message goes in the separate TextView.
                wilayaLayout.error = " "
                wilayaLayout.errorIconDrawable = null
                requireView().findViewById<TextView>(ViewIds.wilaya_error_txt_view).visibility = View.VISIBLE
                error = true
            }

            commune == null -> {
                val communeLayout = requireView().findViewById<TextInputLayout>(ViewIds.commune_layout)
                communeLayout.error = " "
                communeLayout.errorIconDrawable = null
                requireView().findViewById<TextView>(ViewIds.commune_error_txt_view).text =
                    getString(R.string.required)
                requireView().findViewById<TextView>(ViewIds.commune_error_txt_view).visibility = View.VISIBLE
                error = true
            }

            requireView().findViewById<EditText>(ViewIds.address_name).text.isNullOrEmpty() -> {
                val addressLayout = requireView().findViewById<TextInputLayout>(ViewIds.address_layout)
                addressLayout.error = " "
                addressLayout.errorIconDrawable = null
                requireView().findViewById<TextView>(ViewIds.address_error_txt_view).text =
                    getString(R.string.required)
                requireView().findViewById<TextView>(ViewIds.address_error_txt_view).visibility = View.VISIBLE
                error = true
            }
        }

        if (!error) {
            // The form held in the current state is updated before navigating, so the next screen
            // and a later restore see these values.
            val currentForm = viewModel.currentState.form
            currentForm.update(
                wilayaId = wilaya?.key,
                communeName = commune.toString(),
                address = requireView().findViewById<TextInputEditText>(ViewIds.address_name).text.toString(),
                lat = location?.latitude,
                long = location?.longitude
            )
            findNavController().navigate(R.id.action_registerUserImageLocationFragment_to_storeImageFragment)
        }
        // True only when every field was filled and navigation to the image screen was started.
        return !error
    }

    override fun navigateBack() {
        // Returns to the previous screen without validating or saving anything from this one.
        findNavController().popBackStack()
    }
}
