/*
 * Created-type key for the VendorCreateViewModel Provider binding in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.ui.main.vendorCreate.VendorCreateViewModel;

import org.kodein.di.TypeReference;

public final class VendorCreateViewModelKey extends TypeReference<VendorCreateViewModel> {
}
