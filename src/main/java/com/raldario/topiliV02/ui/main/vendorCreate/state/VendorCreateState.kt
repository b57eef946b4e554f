/*
 * writeToParcel writes the page and then the twelve form fields in a fixed order, and CREATOR
 * reads them back in that order into a new state.
 */
package com.raldario.topiliV02.ui.main.vendorCreate.state

import android.os.Parcel
import android.os.Parcelable

/**
 * The wizard's step (page, also read as currentStep) and its form (vendorForm, also read as form,
 * vendorData and vendor()). Parcelable, so the screen can keep it in its saved state.
 */
class VendorCreateState(
    var page: Int = 0,
    val vendorForm: VendorForm = VendorForm()
) : Parcelable {

    val currentStep: Int get() = page

    val form: VendorForm get() = vendorForm

    val vendorData: VendorForm get() = vendorForm

    fun vendor(): VendorForm = vendorForm

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The page goes first as a plain int, and createFromParcel reads it first.
        dest.writeInt(page)
        with(vendorForm) {
            // writeValue takes null and boxed Int and Double values, so empty fields survive. This
            // order must match the VendorForm constructor used below.
            dest.writeValue(name)
            dest.writeValue(lastName)
            dest.writeValue(phone)
            dest.writeValue(username)
            dest.writeValue(password)
            dest.writeValue(clientCategory)
            dest.writeValue(wilayaId)
            dest.writeValue(communeName)
            dest.writeValue(address)
            dest.writeValue(latitude)
            dest.writeValue(longitude)
            dest.writeValue(image)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Parcelable looks up.
     */
    companion object CREATOR : Parcelable.Creator<VendorCreateState> {
        override fun createFromParcel(source: Parcel): VendorCreateState {
            val loader = VendorCreateState::class.java.classLoader
            // Unchecked cast: each type comes from its constructor slot, so a field written out of
            // order fails with a ClassCastException only when it is read.
            fun <T> next(): T? = @Suppress("UNCHECKED_CAST") (source.readValue(loader) as T?)
            return VendorCreateState(
                source.readInt(),
                VendorForm(next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next())
            )
        }

        override fun newArray(size: Int): Array<VendorCreateState?> = arrayOfNulls(size)
    }
}
