package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.complain.contract.ComplainService;
import com.raldario.topiliV02.ui.main.complain.ComplainViewModel;

import l.f0.c.l_2;
import l.f0.d.m_2;

import o.a.a.h0;
import o.a.a.k0.i_2;

/**
 * Builds ComplainViewModel from the ComplainService binding that ReportProvider supplies. It
 * receives i_2, so it uses the o.a.a.k0.n_2 form.
 */
final class ComplainViewModelProvider extends m_2<ComplainViewModel> implements l_2<i_2<? extends Object>, ComplainViewModel> {

    public static final ComplainViewModelProvider INSTANCE = new ComplainViewModelProvider();

    ComplainViewModelProvider() {
        super(1);
    }

    public final ComplainViewModel l(i_2<? extends Object> receiver) {
        l.f0.d.l_2.f(receiver, "$receiver");
        return new ComplainViewModel((ComplainService) receiver.c().b(h0.b(new ComplainProviderServiceKey()), null));
    }
}
