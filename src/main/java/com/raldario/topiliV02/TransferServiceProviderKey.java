/*
 * Type key TransferViewModelProvider uses to look up TransferService.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.transfer.TransferService;

import org.kodein.di.TypeReference;

public final class TransferServiceProviderKey extends TypeReference<TransferService> {
}
