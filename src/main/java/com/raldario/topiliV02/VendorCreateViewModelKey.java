package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.vendorCreate.VendorCreateViewModel;

import o.a.a.d0;

/**
 * Result type passed with VendorCreateViewModelLookupKey for that binding.
 */
public final class VendorCreateViewModelKey extends d0<VendorCreateViewModel> {
}
