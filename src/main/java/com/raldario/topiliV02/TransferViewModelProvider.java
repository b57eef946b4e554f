package com.raldario.topiliV02;

import com.raldario.topiliV02.data.remote.transfer.TransferService;
import com.raldario.topiliV02.ui.main.transfer.transfer.TransferViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;

/**
 * Builds TransferViewModel from the TransferService binding. It takes o.a.a.k0.l_2, unlike the
 * other view-model providers, so it is registered through w.
 */
final class TransferViewModelProvider extends m_2<TransferViewModel> implements l_2<o.a.a.k0.l_2<? extends Object>, TransferViewModel> {

    public static final TransferViewModelProvider INSTANCE = new TransferViewModelProvider();

    TransferViewModelProvider() {
        super(1);
    }

    public final TransferViewModel l(o.a.a.k0.l_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new TransferViewModel((TransferService) receiver.c().b(h0.b(new TransferServiceProviderKey()), null));
    }
}
