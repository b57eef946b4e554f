package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.vendor.VendorService;

import o.a.a.d0;

/**
 * Bound type of the binding whose provider is AccountProvider.
 */
public final class VendorServiceKey extends d0<VendorService> {}
