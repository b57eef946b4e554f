/*
 * Builds the app's Kodein container lazily. The bindings are registered when the container is
 * first used, not when the application is constructed, and the KodeinBindings lambda runs only
 * then. The graph is resolved at lookup time in a chain: view models look up service types, those
 * services are repositories made by the provider classes, and the repositories look up
 * SessionManager, ProductManager, ItemsHolder, AppDatabase and Context. Singleton bindings keep
 * the object they first create, while Provider bindings build a new one on every lookup.
 * Registration order inside configure does not affect resolution, because each provider resolves
 * its dependencies only when it is invoked.
 */
package com.raldario.topiliV02;

import android.app.Application;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import org.kodein.di.TypeToken;
import org.kodein.di.TypesKt;
import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.LazyKodein;

/**
 * Application class that owns the app's dependency container and exposes it through getKodein(),
 * getKodeinTrigger() and getKodeinContext(). The graph is built once per instance, in the initializer below, and is never rebuilt.
 */
public final class TopiliApplication extends Application implements KodeinAware {

    /**
     * Returns the LazyKodein field itself, which is a Kodein. The getValue call goes through the
     * delegate protocol with the stored property reference, and its result is not used.
     */
    @Override
    public Kodein getKodein() {
        // The field is final, so every call returns this same object and all callers share one
        // container.
        LazyKodein lazyKodein = kodein;
        lazyKodein.getValue(this, delegatedProperties[0]);
        return lazyKodein;
    }
    /**
     * Holds exactly one property reference, for kodein. Index 0 is the only valid index, and getKodein()
     * depends on it.
     */
    static final KProperty[] delegatedProperties;

    static {
        // The name "kodein" and the getter descriptor must name the property that getKodein() exposes,
        // whose type is org.kodein.di.Kodein.
        PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(TopiliApplication.class, "kodein", "getKodein()Lorg/kodein/di/Kodein;", 0);
        // Registers the reference with Kotlin's reflection factory. The returned value is
        // discarded, and the local reference is what gets stored.
        Reflection.property1(kodeinProperty);
        delegatedProperties = new KProperty[]{kodeinProperty};
    }

        /**
         * Final and assigned only in the instance initializer below. Java runs that initializer
         * inside the constructor, so the field is set before getKodein() can be called.
         */
        private final LazyKodein kodein;
        {

        // Registers every binding of the application's dependency graph.
        final class KodeinBindings extends kotlin.jvm.internal.Lambda implements Function1 {

            KodeinBindings() {
                // Arity 1, because Kodein calls the lambda with the builder as its only argument.
                super(1);
            }

            /**
             * Registers every binding on builder. Each binding pairs a bound type key, given to
             * builder.Bind, with a result type key and a stateless provider INSTANCE. Providers whose
             * invoke takes NoArgSimpleBindingKodein are wrapped in Singleton together with builder.getScope(). Providers taking
             * NoArgBindingKodein are wrapped in Provider, which gets no builder.getScope() value. Keep that pairing
             * when adding a binding.
             */
            public final void configure(Kodein.MainBuilder builder) {
                // The receiver is the builder that Kodein passes in. A null receiver fails this
                // check before any binding is registered.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$receiver");
                // Runs before every Bind below, so the module's bindings exist first. No Bind in
                // configure is for Context, so the providers' Context lookups depend on this
                // import.
                builder.importAll(new Kodein.Module[]{org.kodein.di.android.x.ModuleKt.androidXModule(TopiliApplication.this)}, false);

                // The bound type token comes from AppDatabaseKey. Tag and overrides are null, so
                // the binding is untagged and follows the builder's no-silent-override rule.
                Kodein.Builder.TypeBinder databaseBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.AppDatabaseKey()), null, null);
                DatabaseProvider databaseProvider = com.raldario.topiliV02.DatabaseProvider.INSTANCE;

                // Each Singleton binding reads the builder's scope and context type right before
                // it is built; the Provider bindings further down take only the context type.
                org.kodein.di.bindings.Scope databaseContext = builder.getScope();
                TypeToken databaseArg = builder.getContextType();
                // AppDatabaseTypeKey carries the same AppDatabase token as the bound key, so the
                // created type matches the bound type exactly.
                TypeToken databaseResult = TypesKt.TT(new com.raldario.topiliV02.AppDatabaseTypeKey());
                // Singleton's arguments are the scope, context type, created type, a reference
                // maker (null, so the library default is used), a sync flag (true, so creation is
                // synchronized) and the creator. The binding keeps the first AppDatabase that
                // DatabaseProvider returns and hands that object to every later lookup.
                databaseBinding.with(new org.kodein.di.bindings.Singleton(databaseContext, databaseArg, databaseResult, null, true, databaseProvider));

                // SessionManager is the most widely shared object: all six repository providers,
                // Account, Home, Payment, Preferences, Report and MoneyTransfer, look it up
                // through this binding.
                Kodein.Builder.TypeBinder settingsBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.SessionManagerKey()), null, null);
                SettingsProvider settingsProvider = com.raldario.topiliV02.SettingsProvider.INSTANCE;

                org.kodein.di.bindings.Scope settingsContext = builder.getScope();
                TypeToken settingsArg = builder.getContextType();
                TypeToken settingsResult = TypesKt.TT(new com.raldario.topiliV02.SessionManagerTypeKey());
                // SettingsProvider itself looks up AppDatabase and Context, so the first
                // SessionManager lookup may also create the database.
                settingsBinding.with(new org.kodein.di.bindings.Singleton(settingsContext, settingsArg, settingsResult, null, true, settingsProvider));

                // ProductManagerLookupKey gives the bound type here and ProductManagerKey the
                // created type. Both carry the ProductManager token, so the ProductManager lookups
                // in the Home and transfer providers reach this one object.
                Kodein.Builder.TypeBinder productManagerBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.ProductManagerLookupKey()), null, null);
                ProductManagerProvider productManagerProvider = com.raldario.topiliV02.ProductManagerProvider.INSTANCE;

                org.kodein.di.bindings.Scope productManagerContext = builder.getScope();
                TypeToken productManagerArg = builder.getContextType();
                TypeToken productManagerResult = TypesKt.TT(new com.raldario.topiliV02.ProductManagerKey());
                productManagerBinding.with(new org.kodein.di.bindings.Singleton(productManagerContext, productManagerArg, productManagerResult, null, true, productManagerProvider));

                // Same layout as the ProductManager binding. HomeProvider is the one provider here
                // that looks up ItemsHolder.
                Kodein.Builder.TypeBinder itemsHolderBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.ItemsHolderLookupKey()), null, null);
                ItemsHolderProvider itemsHolderProvider = com.raldario.topiliV02.ItemsHolderProvider.INSTANCE;

                org.kodein.di.bindings.Scope itemsHolderContext = builder.getScope();
                TypeToken itemsHolderArg = builder.getContextType();
                TypeToken itemsHolderResult = TypesKt.TT(new com.raldario.topiliV02.ItemsHolderKey());
                itemsHolderBinding.with(new org.kodein.di.bindings.Singleton(itemsHolderContext, itemsHolderArg, itemsHolderResult, null, true, itemsHolderProvider));

                // Bound under the AuthRepository type, with AuthRepositoryImp as the created type.
                // AuthViewModelProvider looks up the AuthRepository token, so the bound type must
                // stay AuthRepository for that lookup to succeed.
                Kodein.Builder.TypeBinder preferencesBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.AuthRepositoryKey()), null, null);
                PreferencesProvider preferencesProvider = com.raldario.topiliV02.PreferencesProvider.INSTANCE;

                org.kodein.di.bindings.Scope preferencesContext = builder.getScope();
                TypeToken preferencesArg = builder.getContextType();
                TypeToken preferencesResult = TypesKt.TT(new com.raldario.topiliV02.AuthRepositoryImplKey());
                preferencesBinding.with(new org.kodein.di.bindings.Singleton(preferencesContext, preferencesArg, preferencesResult, null, true, preferencesProvider));

                // Bound under TopUpService, while TopUpRepositoryProvider returns
                // TopUpRepositoryImpl. TopUpViewModelProvider looks up a TopUpService.
                Kodein.Builder.TypeBinder topUpRepositoryBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.TopUpServiceKey()), null, null);
                TopUpRepositoryProvider topUpRepositoryProvider = com.raldario.topiliV02.TopUpRepositoryProvider.INSTANCE;

                org.kodein.di.bindings.Scope topUpRepositoryContext = builder.getScope();
                TypeToken topUpRepositoryArg = builder.getContextType();
                TypeToken topUpRepositoryResult = TypesKt.TT(new com.raldario.topiliV02.TopUpRepositoryImplKey());
                // Created once, so every TopUpViewModel from the Provider binding further down
                // shares this repository.
                topUpRepositoryBinding.with(new org.kodein.di.bindings.Singleton(topUpRepositoryContext, topUpRepositoryArg, topUpRepositoryResult, null, true, topUpRepositoryProvider));

                // Bound under VoucherHistoryService. HistoryViewModelProvider reaches it through
                // HistoryProviderServiceKey, which carries the same token.
                Kodein.Builder.TypeBinder historyRepositoryBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.VoucherHistoryServiceKey()), null, null);
                HistoryRepositoryProvider historyRepositoryProvider = com.raldario.topiliV02.HistoryRepositoryProvider.INSTANCE;

                org.kodein.di.bindings.Scope historyRepositoryContext = builder.getScope();
                TypeToken historyRepositoryArg = builder.getContextType();
                TypeToken historyRepositoryResult = TypesKt.TT(new com.raldario.topiliV02.HistoryRepositoryImplKey());
                // HistoryRepositoryProvider runs on the first VoucherHistoryService lookup, and
                // its result is kept for later lookups.
                historyRepositoryBinding.with(new org.kodein.di.bindings.Singleton(historyRepositoryContext, historyRepositoryArg, historyRepositoryResult, null, true, historyRepositoryProvider));

                // Uses the Provider form because HomeProvider receives NoArgBindingKodein, so no builder.getScope()
                // value is read. MainViewModelProvider and ChangePasswordViewModelProvider both
                // look up MainService.
                Kodein.Builder.TypeBinder homeBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.MainServiceKey()), null, null);
                HomeProvider homeProvider = com.raldario.topiliV02.HomeProvider.INSTANCE;

                TypeToken homeArg = builder.getContextType();
                TypeToken homeResult = TypesKt.TT(new com.raldario.topiliV02.MainRepositoryImplKey());
                // Every lookup builds a separate MainRepositoryImpl, so two view models never
                // share one, although the Singletons passed into each repository are shared.
                homeBinding.with(new org.kodein.di.bindings.Provider(homeArg, homeResult, homeProvider));

                // Bound under VoucherService, with VoucherRepositoryImpl as the created type.
                // VoucherViewModelProvider looks it up through VoucherProviderServiceKey.
                Kodein.Builder.TypeBinder paymentBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.VoucherServiceKey()), null, null);
                PaymentProvider paymentProvider = com.raldario.topiliV02.PaymentProvider.INSTANCE;

                org.kodein.di.bindings.Scope paymentContext = builder.getScope();
                TypeToken paymentArg = builder.getContextType();
                TypeToken paymentResult = TypesKt.TT(new com.raldario.topiliV02.VoucherRepositoryImplKey());
                paymentBinding.with(new org.kodein.di.bindings.Singleton(paymentContext, paymentArg, paymentResult, null, true, paymentProvider));

                // SoldVoucherService is bound and SoldRepositoryImpl is created.
                // SoldViewModelProvider's lookup uses SoldProviderServiceKey, which carries the
                // same token.
                Kodein.Builder.TypeBinder soldRepositoryBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.SoldVoucherServiceKey()), null, null);
                SoldRepositoryProvider soldRepositoryProvider = com.raldario.topiliV02.SoldRepositoryProvider.INSTANCE;

                org.kodein.di.bindings.Scope soldRepositoryContext = builder.getScope();
                TypeToken soldRepositoryArg = builder.getContextType();
                TypeToken soldRepositoryResult = TypesKt.TT(new com.raldario.topiliV02.SoldRepositoryImplKey());
                soldRepositoryBinding.with(new org.kodein.di.bindings.Singleton(soldRepositoryContext, soldRepositoryArg, soldRepositoryResult, null, true, soldRepositoryProvider));

                // Bound under TransferService. TransferViewModelProvider reaches it through
                // TransferServiceProviderKey, and MoneyTransferRepositoryProvider runs once for
                // it.
                Kodein.Builder.TypeBinder moneyTransferBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.TransferServiceKey()), null, null);
                MoneyTransferRepositoryProvider moneyTransferProvider = com.raldario.topiliV02.MoneyTransferRepositoryProvider.INSTANCE;

                org.kodein.di.bindings.Scope moneyTransferContext = builder.getScope();
                TypeToken moneyTransferArg = builder.getContextType();
                TypeToken moneyTransferResult = TypesKt.TT(new com.raldario.topiliV02.TransferRepositoryImplKey());
                moneyTransferBinding.with(new org.kodein.di.bindings.Singleton(moneyTransferContext, moneyTransferArg, moneyTransferResult, null, true, moneyTransferProvider));

                // Bound under VendorService, although AccountProvider creates a
                // RegisterRepositoryImpl. VendorCreateViewModelProvider looks up VendorService to
                // reach it.
                Kodein.Builder.TypeBinder accountBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.VendorServiceKey()), null, null);
                AccountProvider accountProvider = com.raldario.topiliV02.AccountProvider.INSTANCE;

                org.kodein.di.bindings.Scope accountContext = builder.getScope();
                TypeToken accountArg = builder.getContextType();
                TypeToken accountResult = TypesKt.TT(new com.raldario.topiliV02.RegisterRepositoryImplKey());
                accountBinding.with(new org.kodein.di.bindings.Singleton(accountContext, accountArg, accountResult, null, true, accountProvider));

                // ComplainServiceKey gives the bound ComplainRepository token. ReportProvider
                // creates the ComplainRepositoryImpl, which ComplainViewModelProvider later
                // receives.
                Kodein.Builder.TypeBinder reportBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.ComplainServiceKey()), null, null);
                ReportProvider reportProvider = com.raldario.topiliV02.ReportProvider.INSTANCE;

                org.kodein.di.bindings.Scope reportContext = builder.getScope();
                TypeToken reportArg = builder.getContextType();
                TypeToken reportResult = TypesKt.TT(new com.raldario.topiliV02.ComplainRepositoryImplKey());
                reportBinding.with(new org.kodein.di.bindings.Singleton(reportContext, reportArg, reportResult, null, true, reportProvider));

                // GameRepository is bound and GamesAndCardsRepositoryImpl is created by
                // GamesAndCardsRepositoryProvider. GameViewModelProvider looks it up with
                // GameProviderServiceKey.
                Kodein.Builder.TypeBinder gamesAndCardsRepositoryBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.GameServiceKey()), null, null);
                GamesAndCardsRepositoryProvider gamesAndCardsRepositoryProvider = com.raldario.topiliV02.GamesAndCardsRepositoryProvider.INSTANCE;

                org.kodein.di.bindings.Scope gamesAndCardsRepositoryContext = builder.getScope();
                TypeToken gamesAndCardsRepositoryArg = builder.getContextType();
                TypeToken gamesAndCardsRepositoryResult = TypesKt.TT(new com.raldario.topiliV02.GamesAndCardsRepositoryImplKey());
                gamesAndCardsRepositoryBinding.with(new org.kodein.di.bindings.Singleton(gamesAndCardsRepositoryContext, gamesAndCardsRepositoryArg, gamesAndCardsRepositoryResult, null, true, gamesAndCardsRepositoryProvider));

                // From here on, most view-model bindings use the Provider form: their LookupKey
                // class gives the bound type and their Key class the created type.
                Kodein.Builder.TypeBinder authViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.AuthViewModelLookupKey()), null, null);
                AuthViewModelProvider authViewModelProvider = com.raldario.topiliV02.AuthViewModelProvider.INSTANCE;

                TypeToken authViewModelArg = builder.getContextType();
                TypeToken authViewModelResult = TypesKt.TT(new com.raldario.topiliV02.AuthViewModelKey());
                // Every AuthViewModel lookup creates a new view model, and all of them share the
                // AuthRepositoryImp Singleton.
                authViewModelBinding.with(new org.kodein.di.bindings.Provider(authViewModelArg, authViewModelResult, authViewModelProvider));

                // Creates a fresh TopUpViewModel on each lookup, each wrapping the same
                // TopUpService Singleton.
                Kodein.Builder.TypeBinder topUpViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.TopUpViewModelLookupKey()), null, null);
                TopUpViewModelProvider topUpViewModelProvider = com.raldario.topiliV02.TopUpViewModelProvider.INSTANCE;

                TypeToken topUpViewModelArg = builder.getContextType();
                TypeToken topUpViewModelResult = TypesKt.TT(new com.raldario.topiliV02.TopUpViewModelKey());
                topUpViewModelBinding.with(new org.kodein.di.bindings.Provider(topUpViewModelArg, topUpViewModelResult, topUpViewModelProvider));



                // Creates a HistoryViewModel per lookup over the shared VoucherHistoryService
                // object.
                Kodein.Builder.TypeBinder historyViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.HistoryViewModelLookupKey()), null, null);
                HistoryViewModelProvider historyViewModelProvider = com.raldario.topiliV02.HistoryViewModelProvider.INSTANCE;

                TypeToken historyViewModelArg = builder.getContextType();
                TypeToken historyViewModelResult = TypesKt.TT(new com.raldario.topiliV02.HistoryViewModelKey());
                historyViewModelBinding.with(new org.kodein.di.bindings.Provider(historyViewModelArg, historyViewModelResult, historyViewModelProvider));

                // Creates a SoldViewModel per lookup; the SoldVoucherService it receives is the
                // Singleton registered above.
                Kodein.Builder.TypeBinder soldViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.SoldViewModelLookupKey()), null, null);
                SoldViewModelProvider soldViewModelProvider = com.raldario.topiliV02.SoldViewModelProvider.INSTANCE;

                TypeToken soldViewModelArg = builder.getContextType();
                TypeToken soldViewModelResult = TypesKt.TT(new com.raldario.topiliV02.SoldViewModelKey());
                soldViewModelBinding.with(new org.kodein.di.bindings.Provider(soldViewModelArg, soldViewModelResult, soldViewModelProvider));

                // Creates a VoucherViewModel per lookup, backed by the VoucherService Singleton
                // that PaymentProvider builds.
                Kodein.Builder.TypeBinder voucherViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.VoucherViewModelLookupKey()), null, null);
                VoucherViewModelProvider voucherViewModelProvider = com.raldario.topiliV02.VoucherViewModelProvider.INSTANCE;

                TypeToken voucherViewModelArg = builder.getContextType();
                TypeToken voucherViewModelResult = TypesKt.TT(new com.raldario.topiliV02.VoucherViewModelKey());
                voucherViewModelBinding.with(new org.kodein.di.bindings.Provider(voucherViewModelArg, voucherViewModelResult, voucherViewModelProvider));

                // Creates a MainViewModel per lookup. Its MainService lookup runs HomeProvider
                // again, so each creation also rebuilds a MainRepositoryImpl.
                Kodein.Builder.TypeBinder mainViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.MainViewModelLookupKey()), null, null);
                MainViewModelProvider mainViewModelProvider = com.raldario.topiliV02.MainViewModelProvider.INSTANCE;

                TypeToken mainViewModelArg = builder.getContextType();
                TypeToken mainViewModelResult = TypesKt.TT(new com.raldario.topiliV02.MainViewModelKey());
                mainViewModelBinding.with(new org.kodein.di.bindings.Provider(mainViewModelArg, mainViewModelResult, mainViewModelProvider));

                // Here the Key class is the bound type and the LookupKey class is the result type,
                // the reverse of the view-model bindings above. TransferViewModelProvider takes
                // NoArgSimpleBindingKodein, hence the Singleton form.
                Kodein.Builder.TypeBinder transferViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.TransferViewModelKey()), null, null);
                TransferViewModelProvider transferViewModelProvider = com.raldario.topiliV02.TransferViewModelProvider.INSTANCE;

                org.kodein.di.bindings.Scope transferViewModelContext = builder.getScope();
                TypeToken transferViewModelArg = builder.getContextType();
                TypeToken transferViewModelResult = TypesKt.TT(new com.raldario.topiliV02.TransferViewModelLookupKey());
                // One TransferViewModel is kept and returned to every lookup, and it holds the
                // MoneyTransferRepositoryImpl Singleton.
                transferViewModelBinding.with(new org.kodein.di.bindings.Singleton(transferViewModelContext, transferViewModelArg, transferViewModelResult, null, true, transferViewModelProvider));

                // Creates a VendorCreateViewModel per lookup, backed by the VendorService
                // Singleton that AccountProvider creates.
                Kodein.Builder.TypeBinder vendorCreateViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.VendorCreateViewModelLookupKey()), null, null);
                VendorCreateViewModelProvider vendorCreateViewModelProvider = com.raldario.topiliV02.VendorCreateViewModelProvider.INSTANCE;

                TypeToken vendorCreateViewModelArg = builder.getContextType();
                TypeToken vendorCreateViewModelResult = TypesKt.TT(new com.raldario.topiliV02.VendorCreateViewModelKey());
                vendorCreateViewModelBinding.with(new org.kodein.di.bindings.Provider(vendorCreateViewModelArg, vendorCreateViewModelResult, vendorCreateViewModelProvider));

                // Creates a ChangePasswordViewModel per lookup. Its MainService comes from the
                // home Provider binding, so each one gets a new MainRepositoryImpl.
                Kodein.Builder.TypeBinder changePasswordViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.ChangePasswordViewModelLookupKey()), null, null);
                ChangePasswordViewModelProvider changePasswordViewModelProvider = com.raldario.topiliV02.ChangePasswordViewModelProvider.INSTANCE;

                TypeToken changePasswordViewModelArg = builder.getContextType();
                TypeToken changePasswordViewModelResult = TypesKt.TT(new com.raldario.topiliV02.ChangePasswordViewModelKey());
                changePasswordViewModelBinding.with(new org.kodein.di.bindings.Provider(changePasswordViewModelArg, changePasswordViewModelResult, changePasswordViewModelProvider));

                // ComplainViewModelLookupKey is bound, and ComplainViewModelTypeKey, which carries
                // the same ComplainViewModel token, is the created type.
                Kodein.Builder.TypeBinder complainViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.ComplainViewModelLookupKey()), null, null);
                ComplainViewModelProvider complainViewModelProvider = com.raldario.topiliV02.ComplainViewModelProvider.INSTANCE;

                TypeToken complainViewModelArg = builder.getContextType();
                TypeToken complainViewModelResult = TypesKt.TT(new com.raldario.topiliV02.ComplainViewModelTypeKey());
                // Creates a fresh ComplainViewModel per lookup over the shared
                // ComplainRepositoryImpl.
                complainViewModelBinding.with(new org.kodein.di.bindings.Provider(complainViewModelArg, complainViewModelResult, complainViewModelProvider));

                // GameViewModelKey is bound and GameAndCardsViewModelKey is the result type.
                // GameViewModelProvider takes NoArgSimpleBindingKodein, hence the Singleton form with builder.getScope().
                Kodein.Builder.TypeBinder gameViewModelBinding = builder.Bind(TypesKt.TT(new com.raldario.topiliV02.GameViewModelKey()), null, null);
                GameViewModelProvider gameViewModelProvider = com.raldario.topiliV02.GameViewModelProvider.INSTANCE;

                org.kodein.di.bindings.Scope gameViewModelContext = builder.getScope();
                TypeToken gameViewModelArg = builder.getContextType();
                TypeToken gameViewModelResult = TypesKt.TT(new com.raldario.topiliV02.GameAndCardsViewModelKey());
                // Kept after the first lookup, so every caller asking for GameAndCardsViewModel
                // gets the same object.
                gameViewModelBinding.with(new org.kodein.di.bindings.Singleton(gameViewModelContext, gameViewModelArg, gameViewModelResult, null, true, gameViewModelProvider));

            }

            /**
             * Kodein calls this erased Function1 entry point with the MainBuilder. Any other
             * argument fails the cast with a ClassCastException, and Unit.INSTANCE is the Kotlin
             * no-value result.
             */
            @Override
            public Object invoke(Object builder) {
                configure((Kodein.MainBuilder) builder);
                return Unit.INSTANCE;
            }
        }

        // Kodein.lazy keeps this lambda and runs it only when the container is first needed.
        // Passing false disables silent overriding, so a type bound twice, either here or also in
        // androidXModule, makes that first use throw.
        kodein = Kodein.Companion.lazy(false, new KodeinBindings());

    }

    /**
     * Uses KodeinAware's default trigger rather than one of its own.
     */
    @Override
    public org.kodein.di.KodeinTrigger getKodeinTrigger() {
        return KodeinAware.DefaultImpls.getKodeinTrigger(this);
    }

    /**
     * Uses KodeinAware's default context; the application supplies none of its own.
     */
    @Override
    public org.kodein.di.KodeinContext<?> getKodeinContext() {
        return KodeinAware.DefaultImpls.getKodeinContext(this);
    }
}
