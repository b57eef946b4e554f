package com.raldario.topiliV02;

import android.app.Application;

import l.f0.c.l_2;
import l.f0.d.q;
import l.f0.d.v;
import l.i0.h_2;
import l.y;

import o.a.a.f0;
import o.a.a.h0;
import o.a.a.m_2;
import o.a.a.n_2;
import o.a.a.x;

/**
 * Application class that owns the app's dependency container and exposes it through l(), r() and
 * s(). The graph is built once per instance, in the initializer below, and is never rebuilt.
 */
public final class TopiliApplication extends Application implements n_2 {

    @Override
    public m_2 l() {
        x lazyKodein = kodein;
        lazyKodein.b(this, delegatedProperties[0]);
        return lazyKodein;
    }
    /**
     * Holds exactly one property reference, for kodein. Index 0 is the only valid index, and l()
     * depends on it.
     */
    static final h_2[] delegatedProperties;

    static {
        // The name "kodein" and the getter descriptor must name the property that l() exposes,
        // whose type is org.kodein.di.Kodein.
        q kodeinProperty = new q(TopiliApplication.class, "kodein", "getKodein()Lorg/kodein/di/Kodein;", 0);
        v.f(kodeinProperty);
        delegatedProperties = new h_2[]{kodeinProperty};
    }

        /**
         * Final and assigned only in the instance initializer below. Java runs that initializer
         * inside the constructor, so the field is set before l() can be called.
         */
        private final x kodein;
        {

        // Registers every binding of the application's dependency graph.
        final class KodeinBindings extends l.f0.d.m_2 implements l_2 {

            KodeinBindings() {
                super(1);
            }

            /**
             * Registers every binding on builder. Each binding pairs a bound type key, given to
             * builder.e, with a result type key and a stateless provider INSTANCE. Providers whose
             * l takes o.a.a.k0.l_2 are wrapped in w together with builder.c(). Providers taking
             * i_2 are wrapped in o.a.a.k0.n_2, which gets no builder.c() value. Keep that pairing
             * when adding a binding.
             */
            public final void configure(m_2.g_2 builder) {
                l.f0.d.l_2.f(builder, "$receiver");
                // Passes this Application to the builder before any binding. Every provider below
                // looks up a Context, and this is the only Context given to the builder here.
                m_2.b.a.c(builder, org.kodein.di.android.x.b.a(TopiliApplication.this), false, 2, null);

                // Bound under AppDatabaseKey, with AppDatabaseTypeKey passed separately as the
                // result type. Most providers below look up AppDatabase, so removing this binding
                // breaks them.
                m_2.b.c databaseBinding = builder.e(h0.b(new com.raldario.topiliV02.AppDatabaseKey()), null, null);
                DatabaseProvider databaseProvider = com.raldario.topiliV02.DatabaseProvider.INSTANCE;

                o.a.a.k0.q databaseContext = builder.c();
                f0 databaseArg = builder.a();
                f0 databaseResult = h0.b(new com.raldario.topiliV02.AppDatabaseTypeKey());
                databaseBinding.a(new o.a.a.k0.w(databaseContext, databaseArg, databaseResult, null, true, databaseProvider));

                // SessionManager binding. Its provider needs the AppDatabase binding and a
                // Context, and most repository providers below look up SessionManager.
                m_2.b.c settingsBinding = builder.e(h0.b(new com.raldario.topiliV02.SessionManagerKey()), null, null);
                SettingsProvider settingsProvider = com.raldario.topiliV02.SettingsProvider.INSTANCE;

                o.a.a.k0.q settingsContext = builder.c();
                f0 settingsArg = builder.a();
                f0 settingsResult = h0.b(new com.raldario.topiliV02.SessionManagerTypeKey());
                settingsBinding.a(new o.a.a.k0.w(settingsContext, settingsArg, settingsResult, null, true, settingsProvider));

                // ProductManager and ItemsHolder providers take no dependencies, and both are
                // looked up by later providers.
                m_2.b.c productManagerBinding = builder.e(h0.b(new com.raldario.topiliV02.ProductManagerLookupKey()), null, null);
                ProductManagerProvider productManagerProvider = com.raldario.topiliV02.ProductManagerProvider.INSTANCE;

                o.a.a.k0.q productManagerContext = builder.c();
                f0 productManagerArg = builder.a();
                f0 productManagerResult = h0.b(new com.raldario.topiliV02.ProductManagerKey());
                productManagerBinding.a(new o.a.a.k0.w(productManagerContext, productManagerArg, productManagerResult, null, true, productManagerProvider));

                m_2.b.c itemsHolderBinding = builder.e(h0.b(new com.raldario.topiliV02.ItemsHolderLookupKey()), null, null);
                ItemsHolderProvider itemsHolderProvider = com.raldario.topiliV02.ItemsHolderProvider.INSTANCE;

                o.a.a.k0.q itemsHolderContext = builder.c();
                f0 itemsHolderArg = builder.a();
                f0 itemsHolderResult = h0.b(new com.raldario.topiliV02.ItemsHolderKey());
                itemsHolderBinding.a(new o.a.a.k0.w(itemsHolderContext, itemsHolderArg, itemsHolderResult, null, true, itemsHolderProvider));

                // Bound under AuthRepository while the provider returns AuthRepositoryImp.
                // AuthViewModelProvider resolves it by the AuthRepository type.
                m_2.b.c preferencesBinding = builder.e(h0.b(new com.raldario.topiliV02.AuthRepositoryKey()), null, null);
                PreferencesProvider preferencesProvider = com.raldario.topiliV02.PreferencesProvider.INSTANCE;

                o.a.a.k0.q preferencesContext = builder.c();
                f0 preferencesArg = builder.a();
                f0 preferencesResult = h0.b(new com.raldario.topiliV02.AuthRepositoryImplKey());
                preferencesBinding.a(new o.a.a.k0.w(preferencesContext, preferencesArg, preferencesResult, null, true, preferencesProvider));

                // Bound under TopUpService, while WalletViewModelProvider returns
                // TopUpRepositoryImpl. TopUpViewModelProvider looks up a TopUpService.
                m_2.b.c walletViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.TopUpServiceKey()), null, null);
                WalletViewModelProvider walletViewModelProvider = com.raldario.topiliV02.WalletViewModelProvider.INSTANCE;

                o.a.a.k0.q walletViewModelContext = builder.c();
                f0 walletViewModelArg = builder.a();
                f0 walletViewModelResult = h0.b(new com.raldario.topiliV02.TopUpRepositoryImplKey());
                walletViewModelBinding.a(new o.a.a.k0.w(walletViewModelContext, walletViewModelArg, walletViewModelResult, null, true, walletViewModelProvider));

                m_2.b.c walletBinding = builder.e(h0.b(new com.raldario.topiliV02.VoucherHistoryServiceKey()), null, null);
                WalletProvider walletProvider = com.raldario.topiliV02.WalletProvider.INSTANCE;

                o.a.a.k0.q walletContext = builder.c();
                f0 walletArg = builder.a();
                f0 walletResult = h0.b(new com.raldario.topiliV02.HistoryRepositoryImplKey());
                walletBinding.a(new o.a.a.k0.w(walletContext, walletArg, walletResult, null, true, walletProvider));

                // Uses the o.a.a.k0.n_2 form because HomeProvider receives i_2, so no builder.c()
                // value is read. MainViewModelProvider and ChangePasswordViewModelProvider both
                // look up MainService.
                m_2.b.c homeBinding = builder.e(h0.b(new com.raldario.topiliV02.MainServiceKey()), null, null);
                HomeProvider homeProvider = com.raldario.topiliV02.HomeProvider.INSTANCE;

                f0 homeArg = builder.a();
                f0 homeResult = h0.b(new com.raldario.topiliV02.MainRepositoryImplKey());
                homeBinding.a(new o.a.a.k0.n_2(homeArg, homeResult, homeProvider));

                m_2.b.c paymentBinding = builder.e(h0.b(new com.raldario.topiliV02.VoucherServiceKey()), null, null);
                PaymentProvider paymentProvider = com.raldario.topiliV02.PaymentProvider.INSTANCE;

                o.a.a.k0.q paymentContext = builder.c();
                f0 paymentArg = builder.a();
                f0 paymentResult = h0.b(new com.raldario.topiliV02.VoucherRepositoryImplKey());
                paymentBinding.a(new o.a.a.k0.w(paymentContext, paymentArg, paymentResult, null, true, paymentProvider));

                m_2.b.c historyBinding = builder.e(h0.b(new com.raldario.topiliV02.SoldVoucherServiceKey()), null, null);
                HistoryProvider historyProvider = com.raldario.topiliV02.HistoryProvider.INSTANCE;

                o.a.a.k0.q historyContext = builder.c();
                f0 historyArg = builder.a();
                f0 historyResult = h0.b(new com.raldario.topiliV02.SoldRepositoryImplKey());
                historyBinding.a(new o.a.a.k0.w(historyContext, historyArg, historyResult, null, true, historyProvider));

                m_2.b.c moneyTransferBinding = builder.e(h0.b(new com.raldario.topiliV02.TransferServiceKey()), null, null);
                MoneyTransferRepositoryProvider moneyTransferProvider = com.raldario.topiliV02.MoneyTransferRepositoryProvider.INSTANCE;

                o.a.a.k0.q moneyTransferContext = builder.c();
                f0 moneyTransferArg = builder.a();
                f0 moneyTransferResult = h0.b(new com.raldario.topiliV02.TransferRepositoryImplKey());
                moneyTransferBinding.a(new o.a.a.k0.w(moneyTransferContext, moneyTransferArg, moneyTransferResult, null, true, moneyTransferProvider));

                m_2.b.c accountBinding = builder.e(h0.b(new com.raldario.topiliV02.VendorServiceKey()), null, null);
                AccountProvider accountProvider = com.raldario.topiliV02.AccountProvider.INSTANCE;

                o.a.a.k0.q accountContext = builder.c();
                f0 accountArg = builder.a();
                f0 accountResult = h0.b(new com.raldario.topiliV02.RegisterRepositoryImplKey());
                accountBinding.a(new o.a.a.k0.w(accountContext, accountArg, accountResult, null, true, accountProvider));

                m_2.b.c reportBinding = builder.e(h0.b(new com.raldario.topiliV02.ComplainServiceKey()), null, null);
                ReportProvider reportProvider = com.raldario.topiliV02.ReportProvider.INSTANCE;

                o.a.a.k0.q reportContext = builder.c();
                f0 reportArg = builder.a();
                f0 reportResult = h0.b(new com.raldario.topiliV02.ComplainRepositoryImplKey());
                reportBinding.a(new o.a.a.k0.w(reportContext, reportArg, reportResult, null, true, reportProvider));

                m_2.b.c transferBinding = builder.e(h0.b(new com.raldario.topiliV02.GameServiceKey()), null, null);
                TransferProvider transferProvider = com.raldario.topiliV02.TransferProvider.INSTANCE;

                o.a.a.k0.q transferContext = builder.c();
                f0 transferArg = builder.a();
                f0 transferResult = h0.b(new com.raldario.topiliV02.GamesAndCardsRepositoryImplKey());
                transferBinding.a(new o.a.a.k0.w(transferContext, transferArg, transferResult, null, true, transferProvider));

                // Each view-model provider from here on resolves exactly one binding registered
                // above. Removing or retyping that binding breaks the view model.
                m_2.b.c authViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.AuthViewModelLookupKey()), null, null);
                AuthViewModelProvider authViewModelProvider = com.raldario.topiliV02.AuthViewModelProvider.INSTANCE;

                f0 authViewModelArg = builder.a();
                f0 authViewModelResult = h0.b(new com.raldario.topiliV02.AuthViewModelKey());
                authViewModelBinding.a(new o.a.a.k0.n_2(authViewModelArg, authViewModelResult, authViewModelProvider));

                m_2.b.c topUpViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.TopUpViewModelLookupKey()), null, null);
                TopUpViewModelProvider topUpViewModelProvider = com.raldario.topiliV02.TopUpViewModelProvider.INSTANCE;

                f0 topUpViewModelArg = builder.a();
                f0 topUpViewModelResult = h0.b(new com.raldario.topiliV02.TopUpViewModelKey());
                topUpViewModelBinding.a(new o.a.a.k0.n_2(topUpViewModelArg, topUpViewModelResult, topUpViewModelProvider));



                m_2.b.c historyViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.HistoryViewModelLookupKey()), null, null);
                HistoryViewModelProvider historyViewModelProvider = com.raldario.topiliV02.HistoryViewModelProvider.INSTANCE;

                f0 historyViewModelArg = builder.a();
                f0 historyViewModelResult = h0.b(new com.raldario.topiliV02.HistoryViewModelKey());
                historyViewModelBinding.a(new o.a.a.k0.n_2(historyViewModelArg, historyViewModelResult, historyViewModelProvider));

                m_2.b.c soldViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.SoldViewModelLookupKey()), null, null);
                SoldViewModelProvider soldViewModelProvider = com.raldario.topiliV02.SoldViewModelProvider.INSTANCE;

                f0 soldViewModelArg = builder.a();
                f0 soldViewModelResult = h0.b(new com.raldario.topiliV02.SoldViewModelKey());
                soldViewModelBinding.a(new o.a.a.k0.n_2(soldViewModelArg, soldViewModelResult, soldViewModelProvider));

                m_2.b.c voucherViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.VoucherViewModelLookupKey()), null, null);
                VoucherViewModelProvider voucherViewModelProvider = com.raldario.topiliV02.VoucherViewModelProvider.INSTANCE;

                f0 voucherViewModelArg = builder.a();
                f0 voucherViewModelResult = h0.b(new com.raldario.topiliV02.VoucherViewModelKey());
                voucherViewModelBinding.a(new o.a.a.k0.n_2(voucherViewModelArg, voucherViewModelResult, voucherViewModelProvider));

                m_2.b.c mainViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.MainViewModelLookupKey()), null, null);
                MainViewModelProvider mainViewModelProvider = com.raldario.topiliV02.MainViewModelProvider.INSTANCE;

                f0 mainViewModelArg = builder.a();
                f0 mainViewModelResult = h0.b(new com.raldario.topiliV02.MainViewModelKey());
                mainViewModelBinding.a(new o.a.a.k0.n_2(mainViewModelArg, mainViewModelResult, mainViewModelProvider));

                // Here the Key class is the bound type and the LookupKey class is the result type,
                // the reverse of the view-model bindings above. TransferViewModelProvider takes
                // o.a.a.k0.l_2, hence the w form.
                m_2.b.c transferViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.TransferViewModelKey()), null, null);
                TransferViewModelProvider transferViewModelProvider = com.raldario.topiliV02.TransferViewModelProvider.INSTANCE;

                o.a.a.k0.q transferViewModelContext = builder.c();
                f0 transferViewModelArg = builder.a();
                f0 transferViewModelResult = h0.b(new com.raldario.topiliV02.TransferViewModelLookupKey());
                transferViewModelBinding.a(new o.a.a.k0.w(transferViewModelContext, transferViewModelArg, transferViewModelResult, null, true, transferViewModelProvider));

                m_2.b.c vendorCreateViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.VendorCreateViewModelLookupKey()), null, null);
                VendorCreateViewModelProvider vendorCreateViewModelProvider = com.raldario.topiliV02.VendorCreateViewModelProvider.INSTANCE;

                f0 vendorCreateViewModelArg = builder.a();
                f0 vendorCreateViewModelResult = h0.b(new com.raldario.topiliV02.VendorCreateViewModelKey());
                vendorCreateViewModelBinding.a(new o.a.a.k0.n_2(vendorCreateViewModelArg, vendorCreateViewModelResult, vendorCreateViewModelProvider));

                m_2.b.c changePasswordViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.ChangePasswordViewModelLookupKey()), null, null);
                ChangePasswordViewModelProvider changePasswordViewModelProvider = com.raldario.topiliV02.ChangePasswordViewModelProvider.INSTANCE;

                f0 changePasswordViewModelArg = builder.a();
                f0 changePasswordViewModelResult = h0.b(new com.raldario.topiliV02.ChangePasswordViewModelKey());
                changePasswordViewModelBinding.a(new o.a.a.k0.n_2(changePasswordViewModelArg, changePasswordViewModelResult, changePasswordViewModelProvider));

                m_2.b.c complainViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.ComplainViewModelLookupKey()), null, null);
                ComplainViewModelProvider complainViewModelProvider = com.raldario.topiliV02.ComplainViewModelProvider.INSTANCE;

                f0 complainViewModelArg = builder.a();
                f0 complainViewModelResult = h0.b(new com.raldario.topiliV02.ComplainViewModelTypeKey());
                complainViewModelBinding.a(new o.a.a.k0.n_2(complainViewModelArg, complainViewModelResult, complainViewModelProvider));

                // GameViewModelKey is bound and GameAndCardsViewModelKey is the result type.
                // GameViewModelProvider takes o.a.a.k0.l_2, hence the w form with builder.c().
                m_2.b.c gameViewModelBinding = builder.e(h0.b(new com.raldario.topiliV02.GameViewModelKey()), null, null);
                GameViewModelProvider gameViewModelProvider = com.raldario.topiliV02.GameViewModelProvider.INSTANCE;

                o.a.a.k0.q gameViewModelContext = builder.c();
                f0 gameViewModelArg = builder.a();
                f0 gameViewModelResult = h0.b(new com.raldario.topiliV02.GameAndCardsViewModelKey());
                gameViewModelBinding.a(new o.a.a.k0.w(gameViewModelContext, gameViewModelArg, gameViewModelResult, null, true, gameViewModelProvider));

            }

            @Override
            public Object l(Object builder) {
                configure((m_2.g_2) builder);
                return y.a;
            }
        }

        // The only assignment of kodein. Each TopiliApplication instance gets its own graph from a
        // fresh KodeinBindings.
        kodein = m_2.c.c(m_2.f, false, new KodeinBindings(), 1, null);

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
