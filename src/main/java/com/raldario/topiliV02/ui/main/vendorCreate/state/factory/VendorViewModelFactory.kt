package com.raldario.topiliV02.ui.main.vendorCreate.state.factory

import com.raldario.topiliV02.ui.main.vendorCreate.VendorCreateViewModel

/**
 * Holds the wizard's view model, attached by the main wizard screen, for its step screens.
 */
object VendorViewModelFactory {

    private var viewModel: VendorCreateViewModel? = null

    fun attach(viewModel: VendorCreateViewModel) {
        this.viewModel = viewModel
    }

    fun create(): VendorCreateViewModel? = viewModel

    @JvmStatic
    fun getViewModel(): VendorCreateViewModel = viewModel!!
}
