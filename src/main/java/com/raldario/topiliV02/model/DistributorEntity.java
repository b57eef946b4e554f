package com.raldario.topiliV02.model;

/**
 * The distributor object of a voucher in the server's JSON. It is only stored in VoucherEntity;
 * no field of it is read.
 */
public final class DistributorEntity {
}
