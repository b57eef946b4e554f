package com.raldario.topiliV02.ui.main.topUpVoucher.history;

import com.raldario.topiliV02.ui.BaseFragment;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryViewModel;

import java.util.HashMap;

import l.f0.d.q;
import l.f0.d.v;
import l.g_2;
import l.i0.h_2;

import o.a.a.h0;
import o.a.a.m_2;
import o.a.a.n_2;
import o.a.a.o_2;

public abstract class HistoryFragment
        extends BaseFragment
        implements n_2 {

    public HistoryFragment(int layoutRes) {
        super(layoutRes);
        // Uses propertyDelegates, which the static block has filled before any instance exists.
        o.a.a.j0.c<Object> kodeinDelegate = org.kodein.di.android.x.a.a(this);
        h_2[] kProperties = propertyDelegates;
        this.kodein = kodeinDelegate.a(this, kProperties[0]);
        this.viewModel = o_2.a(this, h0.b(new ViewModelTypeToken()), null).c(this, kProperties[1]);
    }

    /**
     * Index 0 is the kodein property and index 1 the viewModel property; the constructor and both
     * getters read these positions, so the order must stay as built here.
     */
    static final h_2[] propertyDelegates;

    static {
        h_2[] delegates = new h_2[2];
        q kodeinProperty = new q(HistoryFragment.class, "kodein", "getKodein()Lorg/kodein/di/Kodein;", 0);
        v.f(kodeinProperty);
        delegates[0] = kodeinProperty;
        q viewModelProperty = new q(HistoryFragment.class, "viewModel",
                "getViewModel()Lcom/raldario/topiliV02/ui/main/topUpVoucher/history/viewModel/HistoryViewModel;", 0);
        v.f(viewModelProperty);
        delegates[1] = viewModelProperty;
        propertyDelegates = delegates;
    }

    private final g_2 kodein;
    private HashMap viewCache;
    private final g_2 viewModel;

    /**
     * After the superclass step, setupView empties the view cache.
     */
    @Override
    public void A0() {
        super.A0();
        setupView();
    }

    @Override
    public void setupView() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A view model state message does not outlive J0; it is cleared after the superclass step.
     */
    @Override
    public void J0() {
        super.J0();
        getViewModel().clearStateMessageIfSet();
    }

    /**
     * Resolved through the delegate built in the constructor from ViewModelTypeToken.
     */
    public final HistoryViewModel getViewModel() {
        g_2 lazyViewModel = this.viewModel;
        h_2 property = propertyDelegates[1];
        return (HistoryViewModel) lazyViewModel.getValue();
    }

    @Override
    public m_2 l() {
        g_2 lazyKodein = this.kodein;
        h_2 property = propertyDelegates[0];
        return (m_2) lazyKodein.getValue();
    }

    @Override
    public o.a.a.v r() {
        return n_2.a.b(this);
    }

    @Override
    public o.a.a.q<?> s() {
        return n_2.a.a(this);
    }
}
