/*
 * Created-type key for the VoucherRepositoryImpl that PaymentProvider builds in configure.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.voucher.implementation.VoucherRepositoryImpl;

import org.kodein.di.TypeReference;

public final class VoucherRepositoryImplKey extends TypeReference<VoucherRepositoryImpl> {
}
