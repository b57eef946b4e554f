/*
 * Type key VendorCreateViewModelProvider uses to look up VendorService.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.vendor.VendorService;

import org.kodein.di.TypeReference;

public final class VendorServiceProviderKey extends TypeReference<VendorService> {
}
