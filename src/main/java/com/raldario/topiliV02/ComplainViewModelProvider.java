/*
 * Creates a ComplainViewModel on every lookup. Each one is wired to the ComplainRepositoryImpl
 * held by the report Singleton binding.
 */
package com.raldario.topiliV02;

import com.raldario.topiliV02.repository.complain.ComplainRepository;
import com.raldario.topiliV02.ui.main.complain.ComplainViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgBindingKodein;

/**
 * Builds ComplainViewModel from the ComplainService binding that ReportProvider supplies. It
 * receives NoArgBindingKodein, so it uses the Provider form.
 */
final class ComplainViewModelProvider extends Lambda<ComplainViewModel> implements Function1<NoArgBindingKodein<? extends Object>, ComplainViewModel> {

    /**
     * Stateless shared instance for the Provider binding in configure.
     */
    public static final ComplainViewModelProvider INSTANCE = new ComplainViewModelProvider();

    ComplainViewModelProvider() {
        super(1);
    }

    public final ComplainViewModel invoke(NoArgBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // ComplainProviderServiceKey and ComplainServiceKey both yield the ComplainRepository
        // token, which is why this lookup reaches the report binding.
        return new ComplainViewModel((ComplainRepository) receiver.getDkodein().Instance(TypesKt.TT(new ComplainProviderServiceKey()), null));
    }
}
