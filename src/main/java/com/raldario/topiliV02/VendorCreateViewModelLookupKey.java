/*
 * Bound-type key that callers use to obtain a VendorCreateViewModel from the container.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.vendorCreate.VendorCreateViewModel;

import org.kodein.di.TypeReference;

public final class VendorCreateViewModelLookupKey extends TypeReference<VendorCreateViewModel> {
}
