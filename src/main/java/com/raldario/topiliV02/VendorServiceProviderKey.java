package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.vendor.VendorService;

import o.a.a.d0;

/**
 * Lets VendorCreateViewModelProvider resolve the binding registered under VendorServiceKey.
 */
public final class VendorServiceProviderKey extends d0<VendorService> {
}
