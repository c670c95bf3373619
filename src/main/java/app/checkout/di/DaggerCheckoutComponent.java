/*
 * Builds the checkout dependency graph on top of an AppComponent and injects
 * CheckoutAppCompatActivity. newFactory returns a Factory whose create rejects a null AppComponent
 * and constructs CheckoutComponentImpl. That constructor runs initialize once to wire every
 * Provider field from AppComponent getters and generated factories. initialize only links
 * providers and never calls get, so no use case or view-model is built until something asks for
 * one. inject then sets three activity members: a loading dialog from KjModule, a ViewModelFactory
 * over a two-entry map of view-model providers, and an analytics logger from ClientModule fed with
 * the AppComponent context.
 */
package app.checkout.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import ui.orderstatus.OrderStatusViewModel;
import ui.orderstatus.OrderStatusViewModelFactory;

import com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity;
import com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivityInjector;

import app.payment.AuthorizePaymentUseCase;
import app.payment.CheckCuponCodeUseCase;
import app.payment.GetCommonPaymentDataUseCase;
import app.payment.ListCardsUseCase;
import app.payment.PayCheckoutUseCase;
import app.payment.SessionCacheFactory;
import app.payment.SessionCounterFactory;
import app.payment.SessionGroupFactory;
import app.payment.SessionQueueFactory;
import app.payment.SessionTokenFactory;

import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetLocaleLocalUseCase;
import app.domain.ResetCachedInfoUseCase;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.address.PairFactory;
import app.address.QuadFactory;

import app.data.repository.AddressRepository;

import app.bank.usecase.GetBankListUseCase;
import app.bank.usecase.GetBankListUseCaseFactory;

import app.inject.session.AuthStateFactory;
import app.inject.session.GetSellerLocalUseCase;
import app.inject.session.SessionFactory;
import app.inject.session.GetSellerStrictlyLocalUseCase;
import app.inject.session.GetSellerUseCase;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.CacheFactory;
import app.inject.session.SaveSellerLocalUseCase;
import app.inject.session.LoggerFactory;
import app.inject.session.WorkspaceFactory;

import app.di.usecase.GetCheckoutUseCaseFactory;
import app.di.usecase.GetCheckoutUseCase;

import app.cart.usecase.GetDeliveryWindowsUseCase;

import app.checkout.CheckoutViewModel;
import app.checkout.CheckoutViewModelFactory;

import analytics.SpidAnalyticsLogger;

import app.cart4.CartManager;

import checkout.CheckoutProcessor;
import checkout.CheckoutProcessorFactory;

import app.common2.CommonDataProvider;
import app.common2.CommonDataProviderFactory;

import app.user.GetFullUserLocalUseCase;
import user.GetFullUserLocalUseCaseFactory;
import app.user.GetFullUserUseCase;
import user.GetFullUserUseCaseFactory;

import app.di15.AppComponent;

import app.viewmodel2.ViewModelFactory;

/**
 * Has no instances; newFactory is the only way in, and each CheckoutComponent it produces keeps
 * its own set of providers.
 */
public final class DaggerCheckoutComponent {

    private DaggerCheckoutComponent() {}

    /**
     * Factory holds no state, so a new one per call behaves the same as a shared one.
     */
    public static CheckoutComponent.Factory newFactory() {
        return new Factory();
    }

    private static final class Factory implements CheckoutComponent.Factory {
        @Override
        public CheckoutComponent create(AppComponent appComponent) {
            // Fails at creation with NullPointerException instead of later, when the first bridge
            // provider would call a getter on a null AppComponent.
            Preconditions.checkNotNull(appComponent);
            return new CheckoutComponentImpl(appComponent);
        }
    }

    private static final class CheckoutComponentImpl implements CheckoutComponent {

        private final AppComponent component;
        private final CheckoutComponentImpl self;

        /**
         * Filled by initialize, which the constructor runs; they stay null until then, and inject
         * depends on the two view-model providers being set.
         */
        private Provider<CheckoutViewModel> checkoutViewModelProvider;
        private Provider<OrderStatusViewModel> orderStatusViewModelProvider;

        private Provider<CheckoutProcessor> checkoutProcessorProvider;
        private Provider<GetSellerUseCase> getSellerUseCaseProvider;
        private Provider<SaveSellerLocalUseCase> saveSellerLocalUseCaseProvider;
        private Provider<RemoveSellerLocalUseCase> removeSellerLocalUseCaseProvider;
        private Provider<GetSellerLocalUseCase> sellerLocalUseCaseProvider;
        private Provider<GetSellerStrictlyLocalUseCase> sellerStrictlyLocalUseCaseProvider;

        private Provider<CartManager> cartManagerProvider;
        private Provider<CommonDataProvider> commonDataProvider;

        /**
         * component must be assigned here because provideClient reads the field on every
         * injection, while initialize works from the parameter and keeps it only inside the bridge
         * providers.
         */
        private CheckoutComponentImpl(AppComponent appComponent) {
            this.self = this;
            this.component = appComponent;
            initialize(appComponent);
        }

        @Override
        public void inject(CheckoutAppCompatActivity activity) {
            // injectActivity returns the activity it was given, and that value is dropped here.
            injectActivity(activity);
        }

        /**
         * Order of assignment matters: each create call and bridge constructor copies the current
         * value of the provider fields it is given, so a field must be set before it is passed. If
         * countryHeaderUseCaseProvider were built before localeLocalUseCaseProvider was assigned,
         * its factory would keep null and fail only at its first get.
         */
        private void initialize(AppComponent appComponent) {
            // resetCachedInfoUseCaseProvider is served by getUrlStore and repositoryProvider by
            // getCommonRepository; the bridge class named on each line decides which AppComponent
            // getter backs the field.
            contextProvider = new ContextProvider(appComponent);
            resetCachedInfoUseCaseProvider = new UrlStoreProvider(appComponent);
            repositoryProvider = new CommonRepositoryProvider(appComponent);

            // The country header depends on the locale provider, so these two must stay in this
            // order.
            localeLocalUseCaseProvider = new StoreLocalProvider(appComponent);
            countryHeaderUseCaseProvider = GetCountryHeaderUseCaseFactory.create(localeLocalUseCaseProvider);

            // Consumer chain: the repository feeds consumerLocalProvider, which in turn feeds
            // consumerProvider; consumerProvider is reused by many factories below.
            consumerLocalProvider = GetConsumerLocalUseCaseFactory.create(repositoryProvider);
            consumerProvider = GetConsumerUseCaseFactory.create(consumerLocalProvider);

            // The session key store from AppComponent becomes the common-data local source, the
            // fourth shared input of the factories below.
            commonDataLocalProvider = new SessionKeyStoreProvider(appComponent);

            // The repository, country header, consumer and common-data local providers are the
            // shared inputs here; the same four go to several payment and bank factories, with
            // their order set by each factory's parameters.
            getCheckoutUseCaseProvider = GetCheckoutUseCaseFactory.create(
                    repositoryProvider, countryHeaderUseCaseProvider, consumerProvider, commonDataLocalProvider);
            // Takes the same four providers in a different order; getAddressUseCaseProvider is not
            // handed to the processor directly, only through getAddressLocalUseCaseProvider next.
            getAddressUseCaseProvider = QuadFactory.create(
                    repositoryProvider, commonDataLocalProvider, countryHeaderUseCaseProvider, consumerProvider);
            // Must follow the assignment above, since it wraps getAddressUseCaseProvider.
            getAddressLocalUseCaseProvider = PairFactory.create(repositoryProvider, getAddressUseCaseProvider);

            listCardsUseCaseProvider = SessionGroupFactory.create(
                    repositoryProvider, countryHeaderUseCaseProvider, consumerProvider, commonDataLocalProvider);
            checkCuponCodeUseCaseProvider = SessionCacheFactory.create(
                    repositoryProvider, countryHeaderUseCaseProvider, consumerProvider, commonDataLocalProvider);
            payCheckoutUseCaseProvider = SessionQueueFactory.create(
                    repositoryProvider, countryHeaderUseCaseProvider, consumerProvider, commonDataLocalProvider);
            authorizePaymentUseCaseProvider = SessionTokenFactory.create(
                    repositoryProvider, countryHeaderUseCaseProvider, consumerProvider, commonDataLocalProvider);
            // Needs only the repository, unlike its payment neighbours.
            getCommonPaymentDataUseCaseProvider = SessionCounterFactory.create(repositoryProvider);

            getFullUserLocalUseCaseProvider = GetFullUserLocalUseCaseFactory.create(repositoryProvider);
            getBankListUseCaseProvider = GetBankListUseCaseFactory.create(
                    repositoryProvider, countryHeaderUseCaseProvider, consumerProvider, commonDataLocalProvider);

            // Delivery windows come straight from AppComponent's getRemoteConfig through a bridge,
            // not from a factory.
            getDeliveryWindowsUseCaseProvider = new RemoteConfigProvider(appComponent);
            // Takes commonDataLocalProvider before consumerProvider, the reverse of the checkout
            // factories above.
            getFullUserUseCaseProvider = GetFullUserUseCaseFactory.create(
                    repositoryProvider, countryHeaderUseCaseProvider, commonDataLocalProvider, consumerProvider);

            // Takes thirteen providers, all assigned above; within this graph the processor is the
            // only consumer of the payment, bank, delivery and full-user providers.
            checkoutProcessorProvider = CheckoutProcessorFactory.create(
                    contextProvider, resetCachedInfoUseCaseProvider, getCheckoutUseCaseProvider, getAddressLocalUseCaseProvider,
                    listCardsUseCaseProvider, checkCuponCodeUseCaseProvider, payCheckoutUseCaseProvider,
                    authorizePaymentUseCaseProvider, getCommonPaymentDataUseCaseProvider,
                    getFullUserLocalUseCaseProvider, getBankListUseCaseProvider,
                    getDeliveryWindowsUseCaseProvider, getFullUserUseCaseProvider);

            // The save, remove and common-data providers each need only the repository.
            saveSellerLocalUseCaseProvider = LoggerFactory.create(repositoryProvider);
            removeSellerLocalUseCaseProvider = CacheFactory.create(repositoryProvider);
            commonDataProvider = CommonDataProviderFactory.create(repositoryProvider);

            // Needs the save, remove and commonData providers from the lines just above, and
            // getAddressLocalUseCaseProvider from earlier.
            getSellerUseCaseProvider = WorkspaceFactory.create(
                    repositoryProvider, countryHeaderUseCaseProvider, getAddressLocalUseCaseProvider, removeSellerLocalUseCaseProvider,
                    saveSellerLocalUseCaseProvider, consumerProvider, commonDataProvider);

            // Built from getSellerUseCaseProvider and the save provider, so it must come after
            // both; both view-models below share it.
            sellerLocalUseCaseProvider = SessionFactory.create(
                    repositoryProvider, getSellerUseCaseProvider, saveSellerLocalUseCaseProvider);

            // A single cart provider, fed by getCartRepository, is passed to both view-model
            // factories.
            cartManagerProvider = new CartRepositoryProvider(appComponent);
            // The checkout view-model reaches every use case through the processor, seller-local
            // and cart providers.
            checkoutViewModelProvider = CheckoutViewModelFactory.create(
                    checkoutProcessorProvider, sellerLocalUseCaseProvider, cartManagerProvider);

            // sellerStrictlyLocalUseCaseProvider is used only by the order-status view-model,
            // which takes no processor.
            sellerStrictlyLocalUseCaseProvider = AuthStateFactory.create(repositoryProvider);
            orderStatusViewModelProvider = OrderStatusViewModelFactory.create(
                    sellerLocalUseCaseProvider, sellerStrictlyLocalUseCaseProvider, cartManagerProvider);
        }

        /**
         * Runs the provide methods again on each injection rather than keeping results, so a
         * second inject call gets a new ViewModelFactory and fresh calls to KjModule and
         * ClientModule.
         */
        private CheckoutAppCompatActivity injectActivity(CheckoutAppCompatActivity activity) {
            CheckoutAppCompatActivityInjector.injectLoadingDialogFragment(activity, KjModule.provideKjClient());
            CheckoutAppCompatActivityInjector.injectViewModelFactory(activity, provideViewModelFactory());
            CheckoutAppCompatActivityInjector.injectAnalyticsTracker(activity, provideClient());
            return activity;
        }

        /**
         * Each factory gets a newly built map, but that map holds the shared view-model providers
         * set by initialize.
         */
        private ViewModelFactory provideViewModelFactory() {
            return new ViewModelFactory(provideViewModelMap());
        }

        /**
         * The raw casts are needed because Provider<CheckoutViewModel> is not a
         * Provider<ViewModel> under Java generics; the Class key bound still forces each class to
         * extend ViewModel. The 2 sizes the builder for the two entries, so adding a view-model
         * means adding a put and raising it.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> provideViewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                    .put(CheckoutViewModel.class, (Provider) checkoutViewModelProvider)
                    .put(OrderStatusViewModel.class, (Provider) orderStatusViewModelProvider)
                    .build();
        }

        /**
         * Reads the context from AppComponent directly, not through contextProvider; a null
         * context throws NullPointerException here before ClientModule is reached.
         */
        private SpidAnalyticsLogger provideClient() {
            return ClientModule.provideClient(Preconditions.checkNotNullFromComponent(component.getContext()));
        }

        /**
         * Declared after the methods but still assigned in initialize before any use; Java allows
         * fields anywhere in the class body.
         */
        private Provider<Context> contextProvider;
        private Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider;
        private Provider<AddressRepository> repositoryProvider;
        private Provider<GetLocaleLocalUseCase> localeLocalUseCaseProvider;
        private Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;
        private Provider<GetConsumerLocalUseCase> consumerLocalProvider;
        private Provider<GetConsumerUseCase> consumerProvider;
        private Provider<GetCommonDataLocalUseCase> commonDataLocalProvider;
        private Provider<GetCheckoutUseCase> getCheckoutUseCaseProvider;
        private Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider;
        private Provider<GetAddressUseCase> getAddressUseCaseProvider;
        private Provider<ListCardsUseCase> listCardsUseCaseProvider;
        private Provider<CheckCuponCodeUseCase> checkCuponCodeUseCaseProvider;
        private Provider<PayCheckoutUseCase> payCheckoutUseCaseProvider;
        private Provider<AuthorizePaymentUseCase> authorizePaymentUseCaseProvider;
        private Provider<GetCommonPaymentDataUseCase> getCommonPaymentDataUseCaseProvider;
        private Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider;
        private Provider<GetBankListUseCase> getBankListUseCaseProvider;
        private Provider<GetDeliveryWindowsUseCase> getDeliveryWindowsUseCaseProvider;
        private Provider<GetFullUserUseCase> getFullUserUseCaseProvider;

        /**
         * Each bridge below keeps the AppComponent and calls its getter on every get, caching
         * nothing; a null result throws NullPointerException from checkNotNullFromComponent.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getContext());
            }
        }

        /**
         * Serves resetCachedInfoUseCaseProvider from getUrlStore.
         */
        private static final class UrlStoreProvider implements Provider<ResetCachedInfoUseCase> {
            private final AppComponent appComponent;

            UrlStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResetCachedInfoUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUrlStore());
            }
        }

        /**
         * Serves repositoryProvider, which is passed to more factories in initialize than any
         * other provider.
         */
        private static final class CommonRepositoryProvider implements Provider<AddressRepository> {
            private final AppComponent appComponent;

            CommonRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AddressRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository());
            }
        }

        /**
         * Feeds GetCountryHeaderUseCaseFactory from getStoreLocal.
         */
        private static final class StoreLocalProvider implements Provider<GetLocaleLocalUseCase> {
            private final AppComponent appComponent;

            StoreLocalProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetLocaleLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal());
            }
        }

        /**
         * Serves commonDataLocalProvider from getSessionKeyStore.
         */
        private static final class SessionKeyStoreProvider implements Provider<GetCommonDataLocalUseCase> {
            private final AppComponent appComponent;

            SessionKeyStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetCommonDataLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore());
            }
        }

        /**
         * Serves getDeliveryWindowsUseCaseProvider from getRemoteConfig.
         */
        private static final class RemoteConfigProvider implements Provider<GetDeliveryWindowsUseCase> {
            private final AppComponent appComponent;

            RemoteConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetDeliveryWindowsUseCase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfig());
            }
        }

        /**
         * Serves cartManagerProvider from getCartRepository.
         */
        private static final class CartRepositoryProvider implements Provider<CartManager> {
            private final AppComponent appComponent;

            CartRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCartRepository());
            }
        }
    }
}
