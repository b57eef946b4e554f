/*
 * Base fragment for history screens that takes its dependencies from Kodein. The constructor wires
 * two lazy delegates: one for the nearest Kodein container found through closestKodein, and one
 * for a HistoryViewModel resolved from that container by type. Neither is evaluated until it is
 * first read. On pause the view model's state message is cleared, and on view destruction the view
 * cache is emptied.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history;

import com.raldario.topiliV02.ui.BaseFragment;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.paging.HistoryViewModel;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

import org.kodein.di.TypesKt;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinAwareKt;

public abstract class HistoryFragment
        extends BaseFragment
        implements KodeinAware {

    public HistoryFragment(int layoutRes) {
        super(layoutRes);
        // Creates the delegate that finds the nearest Kodein container for this fragment; the
        // lookup itself waits until the kodein Lazy is first read.
        org.kodein.di.android.KodeinPropertyDelegateProvider<Object> kodeinDelegate = org.kodein.di.android.x.ClosestKt.closestKodein(this);
        KProperty[] kProperties = propertyDelegates;
        this.kodein = kodeinDelegate.provideDelegate(this, kProperties[0]);
        // The view model is looked up by its full type through ViewModelTypeToken, and the lookup
        // runs through this fragment's getKodein, so it depends on the kodein delegate above.
        this.viewModel = KodeinAwareKt.Instance(this, TypesKt.TT(new ViewModelTypeToken()), null).provideDelegate(this, kProperties[1]);
    }

    /**
     * Index 0 is the kodein property and index 1 the viewModel property; the constructor reads
     * these positions, so the order must stay as built here.
     */
    static final KProperty[] propertyDelegates;

    static {
        KProperty[] delegates = new KProperty[2];
        PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(HistoryFragment.class, "kodein", "getKodein()Lorg/kodein/di/Kodein;", 0);
        // The returned reference is not kept; the array holds the instances created on the lines
        // before.
        Reflection.property1(kodeinProperty);
        delegates[0] = kodeinProperty;
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(HistoryFragment.class, "viewModel",
                "getViewModel()Lcom/raldario/topiliV02/ui/main/topUpVoucher/history/viewModel/HistoryViewModel;", 0);
        Reflection.property1(viewModelProperty);
        delegates[1] = viewModelProperty;
        propertyDelegates = delegates;
    }

    private final Lazy kodein;
    /**
     * Emptied in setupView; a null cache is skipped.
     */
    private HashMap viewCache;
    private final Lazy viewModel;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The superclass tears down the view first, and setupView then empties the view cache.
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
     * A view model state message does not outlive the pause; it is cleared after the superclass step.
     */
    @Override
    public void onPause() {
        super.onPause();
        getViewModel().clearStateMessageIfSet();
    }

    public final HistoryViewModel getViewModel() {
        Lazy lazyViewModel = this.viewModel;
        // The first call resolves the view model through Kodein, and later calls return the same
        // instance held by the Lazy.
        return (HistoryViewModel) lazyViewModel.getValue();
    }

    @Override
    public Kodein getKodein() {
        Lazy lazyKodein = this.kodein;
        return (Kodein) lazyKodein.getValue();
    }

    @Override
    public org.kodein.di.KodeinTrigger getKodeinTrigger() {
        // Both the Kodein trigger and context use the KodeinAware defaults.
        return KodeinAware.DefaultImpls.getKodeinTrigger(this);
    }

    @Override
    public org.kodein.di.KodeinContext<?> getKodeinContext() {
        return KodeinAware.DefaultImpls.getKodeinContext(this);
    }
}
