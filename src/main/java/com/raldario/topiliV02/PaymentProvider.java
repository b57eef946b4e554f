/*
 * Builds the VoucherRepositoryImpl that configure binds as a Singleton under VoucherService, from
 * ApiClient's service, the shared SessionManager and the Context.
 */
package com.raldario.topiliV02;

import android.content.Context;

import com.raldario.topiliV02.state.SessionManager;
import com.raldario.topiliV02.network.ApiClient;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.repository.voucher.implementation.VoucherRepositoryImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;

final class PaymentProvider extends Lambda<VoucherRepositoryImpl> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, VoucherRepositoryImpl> {

    /**
     * Stateless instance, reused for each creation.
     */
    public static final PaymentProvider INSTANCE = new PaymentProvider();

    PaymentProvider() {
        super(1);
    }

    public final VoucherRepositoryImpl invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The Context is resolved before the session manager. If either binding is missing, the
        // lookup throws and no repository is built.
        Context context = (Context) receiver.getDkodein().Instance(TypesKt.TT(new PaymentContextKey()), null);
        ResourceService topiliService = ApiClient.INSTANCE.getTopiliService();
        SessionManager sessionManager = (SessionManager) receiver.getDkodein().Instance(TypesKt.TT(new PaymentSessionKey()), null);
        // VoucherViewModelProvider's VoucherService lookup returns the object built here.
        return new VoucherRepositoryImpl(topiliService, sessionManager, context);
    }
}
