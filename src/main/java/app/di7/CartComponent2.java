/*
 * Builds the cart dependency graph over a supplied AppComponent and injects four cart screens. The
 * factory rejects a null base component and constructs the implementation. Its constructor sets
 * every Provider field once, in dependency order, by wrapping AppComponent getters in small nested
 * Provider classes and feeding them into factory create calls. Each inject method then sets a
 * fragment's members, building fresh helper objects and a fresh ViewModelFactory per call, while
 * that factory's map hands out the providers created at construction. Values from AppComponent are
 * read only when a get() or helper runs, so a null getter result fails only then.
 */
package app.di7;

import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;
import notifyalarm.NotifyAlarmBaseFragmentInjector;

import dagger.internal.MapBuilder;

import dagger.internal.Preconditions;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.norvilio.reg.spid35app.cart.ui.CartFragment;
import com.norvilio.reg.spid35app.cart.ui.CartFragmentInjector;
import com.norvilio.reg.spid35app.cart.ui.CheckoutWebFragment;
import com.norvilio.reg.spid35app.cart.ui.DeliveryTimeAdapter;
import com.norvilio.reg.spid35app.cart.ui.EditDeliveryTimeFragment;
import com.norvilio.reg.spid35app.cart.ui.PickDeliveryWindowFragment;
import com.norvilio.reg.spid35app.cart.ui.CheckoutWebFragmentInjector;
import com.norvilio.reg.spid35app.cart.ui.EditDeliveryTimeFragmentInjector;
import com.norvilio.reg.spid35app.cart.ui.PickDeliveryWindowFragmentInjector;
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;

import cart.viewmodel.UpsellingViewModel;

import app.domain.ChileCountryCheckUseCaseFactory;
import app.domain.ResetCachedInfoUseCase;
import app.domain.LocaleCheckUseCase;
import app.domain.LocaleCheckUseCaseFactory;
import app.domain.GetProductsThoughtForYouUseCase;
import app.domain.GetCategoryUseCase;
import app.domain.GetCategoryUseCaseFactory;
import app.domain.GetProductsThoughtForYouUseCaseFactory;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetCollectionUseCase;
import app.domain.GetCollectionUseCaseFactory;
import app.domain.GetConsumerLocalUseCase;
import app.domain.IsCountryValidUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.IsCountryMismatchUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.IsCountryMismatchUseCaseFactory;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryPendingUseCaseFactory;
import app.domain.GetCountryHeaderUseCase;
import app.domain.IsArgentinaOrBrazilUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.IsChileCountryUseCase;
import app.domain.IsChileCountryUseCaseFactory;
import app.domain.CollectionOrCategoryUseCaseFactory;
import app.domain.GetLocaleLocalUseCase;
import app.domain.ChileCountryCheckUseCase;

import java.util.Map;

import javax.inject.Provider;

import app.di15.AppComponent;


import app.viewmodel2.ViewModelFactory;

import app.viewmodel.ViewModelFactoryInjector;

/**
 * Cart component implementation: builds the cart dependency graph on top of the app component
 * and injects the cart fragments.
 */
public final class CartComponent2 {

    /**
     * Private and not called here, so the class only holds the static factory() entry point.
     */
    private CartComponent2() {}

    /**
     * Returns a new stateless factory on every call; each create on it builds an independent graph
     * with its own provider fields.
     */
    public static CartComponent.Factory factory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements CartComponent.Factory {

        /**
         * Every graph is built over the given AppComponent. That component is handed to Preconditions.b
         * before any provider is wired.
         */
        @Override
        public CartComponent create(AppComponent baseComponent) {
            // Fails with a NullPointerException here, instead of later when a nested provider or
            // an inject method first reads the component.
            Preconditions.checkNotNull(baseComponent);
            return new CartComponentImpl(baseComponent);
        }
    }

    /**
     * One graph per create call. The provider fields are not final because initDependencies
     * assigns them outside the constructor body.
     */
    private static final class CartComponentImpl implements CartComponent {

        /**
         * Read at injection time by provideRouter and the new* helpers, not during construction.
         */
        private final AppComponent component;

        private final CartComponentImpl self = this;

        /**
         * Each Provider field below is assigned exactly once, in initDependencies, and read only
         * by later lines there or by createViewModelMap. Nothing in this class wraps them in a
         * caching provider.
         */
        private Provider<cart.viewmodel.CheckoutWebViewModel> checkoutViewModelProvider;

        private Provider<UpsellingViewModel> upsellingViewModelProvider;

        private Provider<app.di.providers.GetPrimeUseCase> abTest;

        private Provider<GetCommonDataLocalUseCase> storage;

        private Provider<app.di.providers.GetUpsellingInfoUseCase> experiments;

        /**
         * Filled from AppComponent.getRemoteConfig() through SessionProvider.
         */
        private Provider<app.cart.usecase.GetDeliveryWindowsUseCase> sessionManager;

        private Provider<app.inject.session.GetSellerStrictlyLocalUseCase> cartRepositoryFactory;

        private Provider<app.user.GetFullUserUseCase> couponRepo;

        private Provider<cart.viewmodel.CartViewModel> cartViewModel;

        private Provider<app.cart.processor.CheckoutWebProcessor> checkoutViewModel;

        private Provider<app.di13.SendVtexEventUseCase> analyticsClient;

        private Provider<GetProductsThoughtForYouUseCase> deliveryWindowRepo;

        private Provider<ui.orderstatus.OrderStatusViewModel> deliveryTimeSlots;

        private Provider<app.domain.CollectionOrCategoryUseCase> checkoutHandler;

        private Provider<GetCollectionUseCase> orderService;

        private Provider<ChileCountryCheckUseCase> orderSync;

        private Provider<IsChileCountryUseCase> checkoutService;

        private Provider<app.address.GetAddressUseCase> inventoryClient;

        private Provider<app.checkout.cookies.SaveCheckoutCookiesDomainUseCase> addressBook;

        private Provider<app.address.GetAddressLocalUseCase> inventoryService;

        private Provider<GetCategoryUseCase> priceCalculator;

        private Provider<app.inject.session.SaveSellerLocalUseCase> shippingRepo;

        private Provider<IsCountryMismatchUseCase> cartDataStore;

        private Provider<app.inject.session.GetSellerUseCase> checkoutRepo;

        private Provider<GetConsumerLocalUseCase> dataMapper;

        private Provider<GetConsumerUseCase> crashReporter;

        private Provider<app.inject.session.RemoveSellerLocalUseCase> paymentRepo;

        private Provider<app.common2.CommonDataProvider> logger;

        private Provider<app.inject.session.GetSellerLocalUseCase> cartRepository;

        private Provider<app.user.GetFullUserLocalUseCase> pickerState;

        private Provider<LocaleCheckUseCase> cacheStore;

        private Provider<app.di.providers.UpdateFlagUseCase> remoteSettings;

        private Provider<app.cart.processor.CartProcessor> cartSessionManager;

        /**
         * Typed as AddressRepository but filled from getCommonRepository(); most factories in
         * initDependencies take it.
         */
        private Provider<app.data.repository.AddressRepository> configProvider;

        private Provider<IsCountryPendingUseCase> cartRetrofit;

        private Provider<GetCountryHeaderUseCase> clock;

        /**
         * Filled from getCartRepository(), the same getter the injectCommonCart calls read
         * directly.
         */
        private Provider<app.cart4.CartManager> dispatchersProvider;

        private Provider<GetLocaleLocalUseCase> userProfile;

        private Provider<app.checkout.cookies.SaveAuthCookiesUseCase> productCatalog;

        private Provider<app.checkout.cookies.RefreshCookiesUseCase> catalogRepo;

        private Provider<Context> appContext;

        private Provider<app.di.providers.GetAvailabilityUseCase> featureFlags;

        private Provider<ResetCachedInfoUseCase> networkClient;

        private Provider<app.cart.usecase.DeleteCartMessagesUseCase> userAccount;

        /**
         * Builds a new logger from the base component's Context on every call, so CartFragment,
         * which calls this twice, gets two separate instances. A null Context throws before
         * ContextRouterFactory is reached.
         */
        private analytics.SpidAnalyticsLogger provideRouter() {
            return ContextRouterFactory.createRouter(Preconditions.checkNotNullFromComponent(component.getContext()));
        }

        /**
         * Order matters: each create call receives the field values current at that moment, so a
         * provider must be assigned above every line that passes it, or the factory receives a
         * null field. For example, catalogRepo needs configProvider, storage, clock and
         * crashReporter, so all four are set first.
         */
        private void initDependencies(final AppComponent baseComponent) {
            // Assigned first because most later factories take it.
            this.configProvider = new ConfigProvider(baseComponent);
            this.featureFlags = app.di.providers.SingleDepFactory.create(configProvider);
            this.remoteSettings = app.di.providers.SecondSingleDepFactory.create(configProvider);
            this.sessionManager = new SessionProvider(baseComponent);
            this.networkClient = new NetworkProvider(baseComponent);
            this.storage = new StorageProvider(baseComponent);
            this.userProfile = new UserProfileProvider(baseComponent);
            // clock depends only on userProfile, set on the line above.
            this.clock = GetCountryHeaderUseCaseFactory.create(userProfile);
            this.dataMapper = GetConsumerLocalUseCaseFactory.create(configProvider);
            // crashReporter is built from dataMapper, which is built from configProvider, so these
            // three must stay in this order.
            this.crashReporter = GetConsumerUseCaseFactory.create(dataMapper);
            this.catalogRepo = app.checkout.cookies.RefreshCookiesFactory.create(configProvider, storage, clock, crashReporter);
            this.inventoryClient = app.address.QuadFactory.create(configProvider, storage, clock, crashReporter);
            this.inventoryService = app.address.PairFactory.create(configProvider, inventoryClient);
            this.paymentRepo = app.inject.session.CacheFactory.create(configProvider);
            this.shippingRepo = app.inject.session.LoggerFactory.create(configProvider);
            this.logger = app.common2.CommonDataProviderFactory.create(configProvider);
            // Takes seven providers, so inventoryService, paymentRepo, shippingRepo and logger are
            // all wired above it.
            this.checkoutRepo = app.inject.session.WorkspaceFactory.create(configProvider, clock, inventoryService, paymentRepo, shippingRepo, crashReporter, logger);
            this.cacheStore = LocaleCheckUseCaseFactory.create(userProfile);
            // cacheStore feeds both cartDataStore and cartRetrofit, and cartRetrofit in turn feeds
            // orderSync and checkoutService.
            this.cartDataStore = IsCountryMismatchUseCaseFactory.create(cacheStore);
            this.cartRetrofit = IsCountryPendingUseCaseFactory.create(cacheStore);
            this.orderSync = ChileCountryCheckUseCaseFactory.create(cartRetrofit);
            this.abTest = app.di.providers.TripleDepsFactory.create(configProvider, clock, crashReporter);
            this.couponRepo = user.GetFullUserUseCaseFactory.create(configProvider, clock, storage, crashReporter);
            this.experiments = app.di.providers.SecondTripleDepsFactory.create(configProvider, clock, crashReporter);
            // Needs checkoutRepo and shippingRepo. cartRepository is then passed to orderService,
            // priceCalculator, deliveryWindowRepo, checkoutViewModel, upsellingViewModelProvider
            // and deliveryTimeSlots.
            this.cartRepository = app.inject.session.SessionFactory.create(configProvider, checkoutRepo, shippingRepo);
            this.checkoutService = IsChileCountryUseCaseFactory.create(cartRetrofit);
            this.orderService = GetCollectionUseCaseFactory.create(configProvider, cartRepository, crashReporter, clock, checkoutService);
            this.priceCalculator = GetCategoryUseCaseFactory.create(configProvider, cartRepository, crashReporter, clock, checkoutService);
            // Combines the collection and category providers, so both must exist first.
            this.checkoutHandler = CollectionOrCategoryUseCaseFactory.create(orderService, priceCalculator);
            this.deliveryWindowRepo = GetProductsThoughtForYouUseCaseFactory.create(configProvider, clock, crashReporter, cartRepository, storage);
            this.pickerState = user.GetFullUserLocalUseCaseFactory.create(configProvider);
            this.userAccount = new AccountProvider(baseComponent);
            this.addressBook = app.checkout.cookies.SaveCheckoutCookiesDomainFactory.create(configProvider);
            this.productCatalog = app.checkout.cookies.SaveAuthCookiesFactory.create(configProvider, addressBook);
            this.analyticsClient = app.di13.ServiceFactory.create(configProvider, crashReporter, clock, storage, pickerState);
            this.appContext = new ContextProvider(baseComponent);
            // The largest node, taking nineteen providers that are all assigned above. The
            // ViewModel map reaches it only through cartViewModel on the next line.
            this.cartSessionManager = app.cart.processor.SessionViewModelFactory.create(featureFlags, remoteSettings, sessionManager, networkClient, catalogRepo, checkoutRepo, shippingRepo, cartDataStore, orderSync, abTest, couponRepo, experiments, checkoutHandler, deliveryWindowRepo, pickerState, userAccount, productCatalog, analyticsClient, appContext);
            this.cartViewModel = cart.viewmodel.CartViewModelFactory.create(cartSessionManager);
            // checkoutViewModel feeds checkoutViewModelProvider, which the ViewModel map exposes
            // for CheckoutWebViewModel.
            this.checkoutViewModel = app.cart.processor.SessionPresenterFactory.create(appContext, networkClient, sessionManager, cartRepository);
            this.checkoutViewModelProvider = cart.viewmodel.CheckoutWebViewModelFactory.create(checkoutViewModel);

            // Must be set before the two ViewModel factories below that take it.
            this.dispatchersProvider = new AnalyticsProvider(baseComponent);

            this.upsellingViewModelProvider = cart.viewmodel.UpsellingViewModelFactory.create(cartRepository, dispatchersProvider);
            this.cartRepositoryFactory = app.inject.session.AuthStateFactory.create(configProvider);

            // Needs cartRepository, cartRepositoryFactory and dispatchersProvider, all assigned
            // above.
            this.deliveryTimeSlots = ui.orderstatus.OrderStatusViewModelFactory.create(cartRepository, cartRepositoryFactory, dispatchersProvider);
        }

        /**
         * Each public inject method delegates to a private variant that returns the instance; the
         * return value is dropped.
         */
        @Override
        public void injectCartFragment(CartFragment cartFragment) {
            injectCartFragment2(cartFragment);
        }

        @Override
        public void injectPickDeliveryWindowFragment(PickDeliveryWindowFragment pickDeliveryWindowFragment) {
            injectPickDeliveryWindowFragment2(pickDeliveryWindowFragment);
        }

        @Override
        public void injectCheckoutWebFragment(CheckoutWebFragment checkoutWebFragment) {
            injectCheckoutWebFragment2(checkoutWebFragment);
        }

        @Override
        public void injectEditDeliveryTimeFragment(EditDeliveryTimeFragment editDeliveryTimeFragment) {
            injectEditDeliveryTimeFragment2(editDeliveryTimeFragment);
        }

        /**
         * The first five calls match the other three inject methods; the fragment-specific members
         * follow. Each call builds its own helpers: provideRouter runs twice, newViewModelFactory
         * builds a fresh map, and newCartFacade alone creates two LocaleCheckUseCase instances.
         */
        private CartFragment injectCartFragment2(CartFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, provideRouter());
            LifecycleInjector.injectLocaleFlagChecker(instance, newRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(component.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(component.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, newAnalyticsTracker());
            ViewModelFactoryInjector.injectViewModelFactory(instance, newViewModelFactory());
            // Comes from ContextModule through ConfigFactory, with a null result rejected.
            CartFragmentInjector.injectLoadingDialogFragment(instance, ConfigFactory.createConfig());
            CartFragmentInjector.injectAnalyticsTracker(instance, provideRouter());
            CartFragmentInjector.injectArgentinaCountryCheck(instance, newCartStorage());
            CartFragmentInjector.injectSessionManager(instance, newCartFacade());
            CartFragmentInjector.injectChileCountryCheck(instance, newCheckoutService());
            return instance;
        }

        /**
         * Here the ViewModelFactory goes through this fragment's own injector rather than
         * ViewModelFactoryInjector, and each injection gets a new DeliveryTimeAdapter.
         */
        private PickDeliveryWindowFragment injectPickDeliveryWindowFragment2(PickDeliveryWindowFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, provideRouter());
            LifecycleInjector.injectLocaleFlagChecker(instance, newRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(component.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(component.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, newAnalyticsTracker());
            PickDeliveryWindowFragmentInjector.injectEditDeliveryTimeAdapter(instance, new DeliveryTimeAdapter());
            PickDeliveryWindowFragmentInjector.injectViewModelFactory(instance, newViewModelFactory());
            PickDeliveryWindowFragmentInjector.injectAnalyticsLogger(instance, provideRouter());
            return instance;
        }

        /**
         * Reads getStoreLocal() on each call, so every injected fragment gets its own
         * LocaleFlagChecker.
         */
        private LocaleFlagChecker newRemoteConfig() {
            return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(component.getStoreLocal()));
        }

        private app.home3.SetIsHomeDeprecatedUseCase newAnalyticsTracker() {
            return new app.home3.SetIsHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(component.getCommonRepository()));
        }

        /**
         * Built on a new LocaleCheckUseCase per call, not on the cacheStore provider.
         */
        private IsCountryValidUseCase newCartStorage() {
            return new IsCountryValidUseCase(newUserSession());
        }

        /**
         * Worked case: one call builds an IsCountryValidUseCase and an IsCountryMismatchUseCase,
         * each with its own LocaleCheckUseCase, so getStoreLocal() is read twice.
         */
        private IsArgentinaOrBrazilUseCase newCartFacade() {
            return new IsArgentinaOrBrazilUseCase(newCartStorage(), newCartDataStore());
        }

        /**
         * Constructed directly, so it is a different object from anything cartDataStore produces
         * for the processor graph.
         */
        private IsCountryMismatchUseCase newCartDataStore() {
            return new IsCountryMismatchUseCase(newUserSession());
        }

        /**
         * A new factory and map per call, but the map values are the shared provider fields, so
         * all fragments of one component draw ViewModels from the same providers.
         */
        private ViewModelFactory newViewModelFactory() {
            return new ViewModelFactory(createViewModelMap());
        }

        /**
         * Uses the same getStoreLocal() source as UserProfileProvider.
         */
        private LocaleCheckUseCase newUserSession() {
            return new LocaleCheckUseCase(Preconditions.checkNotNullFromComponent(component.getStoreLocal()));
        }

        private IsCountryPendingUseCase newCheckoutService() {
            return new IsCountryPendingUseCase(newUserSession());
        }

        // ViewModel providers keyed by ViewModel class, backing the fragments' ViewModelFactory.
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
            // Six entries, matching the size passed to newMapBuilder. The raw Provider casts let
            // subtype providers sit under Provider<ViewModel>. The ScheduleViewModel and
            // DeliveryViewModel factories take no dependencies and are created again on every map
            // build. Adding a ViewModel needs a new put and a matching size.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
                    .put(cart.viewmodel.CartViewModel.class, (Provider) cartViewModel)
                    .put(cart.viewmodel.CheckoutWebViewModel.class, (Provider) checkoutViewModelProvider)
                    .put(cart.viewmodel.ScheduleViewModel.class, (Provider) cart.viewmodel.ScheduleViewModelFactory.create())
                    .put(UpsellingViewModel.class, (Provider) upsellingViewModelProvider)
                    .put(cart.viewmodel.DeliveryViewModel.class, (Provider) cart.viewmodel.DeliveryViewModelFactory.create())
                    .put(ui.orderstatus.OrderStatusViewModel.class, (Provider) deliveryTimeSlots)
                    .build();
        }

        /**
         * Same base sequence. It then receives a LoadingDialogFragment, a second logger from
         * provideRouter, and an IsCountryValidUseCase built on a fresh LocaleCheckUseCase.
         */
        private CheckoutWebFragment injectCheckoutWebFragment2(CheckoutWebFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, provideRouter());
            LifecycleInjector.injectLocaleFlagChecker(instance, newRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(component.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(component.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, newAnalyticsTracker());
            ViewModelFactoryInjector.injectViewModelFactory(instance, newViewModelFactory());
            CheckoutWebFragmentInjector.injectLoadingDialogFragment(instance, ConfigFactory.createConfig());
            CheckoutWebFragmentInjector.injectAnalyticsTracker(instance, provideRouter());
            CheckoutWebFragmentInjector.injectCountryValidUseCase(instance, newCartStorage());
            return instance;
        }

        /**
         * Mirrors the PickDeliveryWindowFragment sequence, including a new DeliveryTimeAdapter per
         * injection.
         */
        private EditDeliveryTimeFragment injectEditDeliveryTimeFragment2(EditDeliveryTimeFragment instance) {
            LifecycleInjector.injectAnalyticsHelper(instance, provideRouter());
            LifecycleInjector.injectLocaleFlagChecker(instance, newRemoteConfig());
            LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(component.getStoreLocal()));
            NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(component.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, newAnalyticsTracker());
            EditDeliveryTimeFragmentInjector.injectEditDeliveryTimeAdapter(instance, new DeliveryTimeAdapter());
            EditDeliveryTimeFragmentInjector.injectViewModelFactory(instance, newViewModelFactory());
            EditDeliveryTimeFragmentInjector.injectAnalyticsLogger(instance, provideRouter());
            return instance;
        }

        /**
         * The nested providers keep the parameter, while provideRouter and the helpers read the
         * field later, so the field must be set before any injection.
         */
        private CartComponentImpl(final AppComponent baseComponent) {
            this.component = baseComponent;
            initDependencies(baseComponent);
        }

        /**
         * Calls getCommonRepository() inside get(), so the base component is asked each time a
         * factory requests it, and a null result throws then rather than at construction.
         */
        private static final class ConfigProvider implements Provider<app.data.repository.AddressRepository> {
            private final AppComponent component;

            ConfigProvider(final AppComponent baseComponent) {
                this.component = baseComponent;
            }

            @Override
            public app.data.repository.AddressRepository get() {
                return Preconditions.checkNotNullFromComponent(component.getCommonRepository());
            }


        }

        /**
         * Same deferred pattern, over getUrlStore().
         */
        private static final class NetworkProvider implements Provider<ResetCachedInfoUseCase> {
            private final AppComponent component;

            NetworkProvider(final AppComponent baseComponent) {
                this.component = baseComponent;
            }

            @Override
            public ResetCachedInfoUseCase get() {
                return Preconditions.checkNotNullFromComponent(component.getUrlStore());
            }
        }

        /**
         * Same deferred pattern, over getSessionKeyStore().
         */
        private static final class StorageProvider implements Provider<GetCommonDataLocalUseCase> {
            private final AppComponent component;

            StorageProvider(final AppComponent baseComponent) {
                this.component = baseComponent;
            }

            @Override
            public GetCommonDataLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(component.getSessionKeyStore());
            }
        }

        private static final class SessionProvider implements Provider<app.cart.usecase.GetDeliveryWindowsUseCase> {
            private final AppComponent component;

            SessionProvider(final AppComponent baseComponent) {
                this.component = baseComponent;
            }

            @Override
            public app.cart.usecase.GetDeliveryWindowsUseCase get() {
                return Preconditions.checkNotNullFromComponent(component.getRemoteConfig());
            }
        }

        /**
         * Same deferred pattern, over getStoreLocal(), which the new* helpers also read directly.
         */
        private static final class UserProfileProvider implements Provider<GetLocaleLocalUseCase> {
            private final AppComponent component;

            UserProfileProvider(final AppComponent baseComponent) {
                this.component = baseComponent;
            }

            @Override
            public GetLocaleLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(component.getStoreLocal());
            }
        }

        /**
         * Same deferred pattern, over getCartUseCase().
         */
        private static final class AccountProvider implements Provider<app.cart.usecase.DeleteCartMessagesUseCase> {
            private final AppComponent component;

            AccountProvider(final AppComponent baseComponent) {
                this.component = baseComponent;
            }

            @Override
            public app.cart.usecase.DeleteCartMessagesUseCase get() {
                return Preconditions.checkNotNullFromComponent(component.getCartUseCase());
            }
        }

        /**
         * Same deferred pattern, over getContext(), which provideRouter also reads directly.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent component;

            ContextProvider(final AppComponent baseComponent) {
                this.component = baseComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(component.getContext());
            }
        }

        private static final class AnalyticsProvider implements Provider<app.cart4.CartManager> {
            private final AppComponent component;

            AnalyticsProvider(final AppComponent baseComponent) {
                this.component = baseComponent;
            }

            @Override
            public app.cart4.CartManager get() {
                return Preconditions.checkNotNullFromComponent(component.getCartRepository());
            }
        }
    }
}
