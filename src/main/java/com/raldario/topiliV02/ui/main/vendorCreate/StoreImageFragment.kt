/*
 * Captures a store photo with the camera and keeps it, as a Base64 PNG string, in the
 * vendor-creation state for page 2 of the flow. Either photo button checks the camera permission,
 * then starts the capture activity (request 101) or asks for the permission (request 100), whose
 * answer arrives through the activity's permission callback. The returned bitmap is shown and held
 * in a field, and validateInput and navigateBack encode it into the vendor state. The state
 * observer decodes a stored image back into the view on return. viewModel is set in onViewCreated,
 * which runs before onActivityCreated uses it.
 */
package com.raldario.topiliV02.ui.main.vendorCreate

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.raldario.topiliV02.R
import com.raldario.topiliV02.ui.main.MainActivity
import com.raldario.topiliV02.ui.main.vendorCreate.state.factory.VendorViewModelFactory
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoreImageFragment : Fragment(R.layout.fragment_store_image), VendorCreateCallbacks {

    /**
     * Set from the camera result or decoded from the stored image; while null, validateInput fails
     * and saveImage writes null into the vendor image.
     */
    private var bitmap: Bitmap? = null

    lateinit var viewModel: VendorCreateViewModel

    private fun launchCameraIntent() {
        val context = requireContext().applicationContext
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // ACTION_IMAGE_CAPTURE without an output URI hands back only a small thumbnail in the
            // "data" extra, which onActivityResult reads under this 101 code.
            startActivityForResult(intent, 101)
        } else {
            // Page 2 is set again on view creation and every result path, so the page index still
            // points here after the permission dialog or camera.
            viewModel.goToPage(2)
            // The request goes through the activity, so the answer is not delivered to this
            // fragment; the callback set in onActivityCreated handles it.
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(Manifest.permission.CAMERA),
                100
            )
        }
    }


    /**
     * PNG is lossless, so the quality of 100 has no effect; Base64.DEFAULT wraps the encoded text
     * with line breaks.
     */
    private fun saveImage() {
        val encodedImg: String? =
            bitmap?.let { img: Bitmap ->
                val outStream = ByteArrayOutputStream()
                val quality = 100
                img.compress(
                    Bitmap.CompressFormat.PNG,
                    quality, outStream
                )
                val bInput = outStream.toByteArray()
                Base64.encodeToString(bInput, Base64.DEFAULT)
            }
        // Mutates the current state object without setState, so observers are not told; a null
        // bitmap clears any stored image.
        viewModel.currentState.vendor().image = encodedImg
    }

    private fun observeViewModel() {
        // Fires on each state change, including every goToPage call. When an image is stored, it
        // swaps the first-photo controls for the retake button and rebuilds bitmap from the
        // string, so validateInput passes after coming back to this page.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state.vendor().image != null) {
                requireView().findViewById<MaterialCardView>(R.id.take_image_btn).visibility = View.GONE
                requireView().findViewById<MaterialTextView>(R.id.description_text_view).visibility = View.GONE
                requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).visibility = View.VISIBLE
                Log.e("AppDebug", state.vendor().image!!)
                val decodedString = Base64.decode(state.vendor().image, Base64.DEFAULT)
                // decodeByteArray returns null for bytes it cannot decode, which leaves bitmap
                // null.
                bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                requireView().findViewById<ImageView>(R.id.imageView)!!.setImageBitmap(bitmap)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Force-unwrapped, so a null from the factory throws here.
        viewModel = VendorViewModelFactory.create()!!
        viewModel.goToPage(2)
        observeViewModel()
    }

    /**
     * Only checks that a bitmap is held; on success it also stores the encoded image, so the
     * vendor has it before the flow moves on.
     */
    override fun validateInput(): Boolean {
        if (bitmap == null) {
            val snack = Snackbar.make(
                requireView().findViewById<RelativeLayout>(R.id.root),
                getString(R.string.image_is_required),
                Snackbar.LENGTH_SHORT
            )
            snack.show()
            return false
        } else {
            saveImage()
            return true
        }
    }

    override fun navigateBack() {
        // Runs even if no photo was taken, and then clears the stored image.
        saveImage()
        findNavController().navigateUp()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Makes this page the target of the main fragment's validate and back actions; nothing is
        // registered while mainFragment is null.
        viewModel.mainFragment?.callback = this

        // Buttons take photo
        requireView().findViewById<MaterialCardView>(R.id.take_image_btn).setOnClickListener {
            launchCameraIntent()
            viewModel.goToPage(2)
        }
        requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).setOnClickListener {
            launchCameraIntent()
        }

        (requireActivity() as MainActivity).setPermissionCallback {
            viewModel.goToPage(2)
            if (it) {
                launchCameraIntent()
            } else {
                requireView().findViewById<MaterialCardView>(R.id.take_image_btn).visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialTextView>(R.id.description_text_view).visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).visibility =
                    View.GONE
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        viewModel.goToPage(2)
        // resultCode is not checked; the branch depends only on whether the intent carries extras.
        if (requestCode == 101) {
            if (intent != null && intent.extras != null) {
                requireView().findViewById<MaterialCardView>(R.id.take_image_btn).visibility =
                    View.GONE
                requireView().findViewById<MaterialTextView>(R.id.description_text_view).visibility =
                    View.GONE
                // Only the field and view change here; the photo reaches the vendor state when
                // saveImage runs.
                bitmap = intent.extras?.get("data") as Bitmap?
                requireView().findViewById<ImageView>(R.id.imageView)!!.setImageBitmap(bitmap)

                // Keep the retake button hidden for a moment after a new photo
                viewLifecycleOwner.lifecycleScope.launch {
                    requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).visibility =
                        View.GONE
                    // The coroutine is bound to the view lifecycle, so leaving before 1800 ms
                    // cancels it and the retake button stays hidden.
                    delay(1800)
                    requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).visibility =
                        View.VISIBLE
                }
            } else {
                requireView().findViewById<MaterialCardView>(R.id.take_image_btn).visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialTextView>(R.id.description_text_view).visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialCardView>(R.id.take_image_again_btn).visibility =
                    View.GONE
            }
        }
    }
}
