package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.transfer.TransferService;

import o.a.a.d0;

/**
 * Lets TransferViewModelProvider resolve the binding registered under TransferServiceKey.
 */
public final class TransferServiceProviderKey extends d0<TransferService> {
}
