package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.soldVoucher.SoldVoucherService;

import org.kodein.di.TypeReference;

/**
 * Bound type of the binding whose provider is SoldRepositoryProvider.
 */
public final class SoldVoucherServiceKey extends TypeReference<SoldVoucherService> {}
