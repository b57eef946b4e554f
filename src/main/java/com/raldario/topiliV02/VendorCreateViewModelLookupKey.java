package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.vendorCreate.VendorCreateViewModel;

import o.a.a.d0;

/**
 * Bound type of the VendorCreateViewModel binding in TopiliApplication.configure.
 */
public final class VendorCreateViewModelLookupKey extends d0<VendorCreateViewModel> {
}
