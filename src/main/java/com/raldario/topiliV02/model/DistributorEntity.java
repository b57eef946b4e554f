package com.raldario.topiliV02.model;

/**
 * A voucher's distributor. It is only carried and compared with its VoucherEntity; no member of it
 * is read.
 */
public final class DistributorEntity {
}
