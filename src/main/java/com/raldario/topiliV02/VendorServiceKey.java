/*
 * Bound-type key under which configure registers AccountProvider.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.vendor.VendorService;

import org.kodein.di.TypeReference;

public final class VendorServiceKey extends TypeReference<VendorService> {}
