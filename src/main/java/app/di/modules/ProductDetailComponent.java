/*
 * Builds the product detail dependency graph on top of an AppComponent and uses it to fill the
 * fields of a product detail activity and fragment. builder().create wraps the AppComponent and a
 * new CartProvidersModule in a ComponentImpl. Its constructor wires every provider once: Context
 * to ProductWebService to ProductRemoteImpl to RemoteHolder to ProductDetailRepository, plus
 * address, seller, consumer and locale use cases that feed GetProductUseCase, a
 * ProductDetailProcessor and two view models. Only the RemoteHolder and ProductDetailRepository
 * providers cache their instance. The inject methods build a fresh ViewModelFactory and fresh
 * helpers on each call.
 */
package app.di.modules;

import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;

import dagger.internal.MapBuilder;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.productdetail.ProductDetailComponentActivity;
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailFragment;
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailFragmentInjector;

import analytics.SpidAnalyticsLogger;
import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.address.PairFactory;
import app.address.QuadFactory;
import app.cart4.CartManager;
import app.common2.CommonDataProvider;
import app.common2.CommonDataProviderFactory;
import app.config2.UrlResolverFactory;
import app.data.repository.AddressRepository;
import app.di.storage.ProductDetailProcessor;
import app.di.storage.StorageFactory;
import app.di15.AppComponent;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetLocaleLocalUseCase;
import app.domain.IsChileCountryUseCase;
import app.domain.IsChileCountryUseCaseFactory;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryPendingUseCaseFactory;
import app.domain.IsCountryValidUseCase;
import app.domain.LocaleCheckUseCase;
import app.domain.LocaleCheckUseCaseFactory;
import app.home3.SetIsHomeDeprecatedUseCase;
import app.inject.session.CacheFactory;
import app.inject.session.GetSellerLocalUseCase;
import app.inject.session.GetSellerUseCase;
import app.inject.session.LoggerFactory;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.SaveSellerLocalUseCase;
import app.inject.session.SessionFactory;
import app.inject.session.WorkspaceFactory;
import app.injection.bound.BoundFactory;
import app.injection.bound.GetProductUseCase;
import app.productdetail.ProductDetailActivityInjector;
import app.productdetail.remote.ProductRemoteFactory;
import app.productdetail.remote.ProductRemoteImpl;
import app.productdetail.remote.ProductWebService;
import app.productdetail2.ProductDetailRepository;
import ssl.SslDataLoaderFactory;
import app.viewmodel2.ViewModelFactory;

import notifyalarm.NotifyAlarmBaseFragmentInjector;

import productdetail.presentation.viewmodel.ProductDetailViewModel;
import productdetail.presentation.viewmodel.ProductDetailViewModel2Factory;
import productdetail.presentation.viewmodel.ProductDetailViewModelFactory;

import remote.RemoteHolder;

import java.util.Map;

import javax.inject.Provider;

public final class ProductDetailComponent {
    private ProductDetailComponent() {
    }

    /**
     * Returns a new stateless factory on each call; the caller then passes the AppComponent to
     * create.
     */
    public static ProductDetailComponent2.ComponentFactory builder() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentFactoryImpl implements ProductDetailComponent2.ComponentFactory {
        private ComponentFactoryImpl() {
        }

        @Override // app.di.modules.ProductDetailComponent2.ComponentFactory
        public ProductDetailComponent2 create(AppComponent appComponent) {
            // Fails fast with NullPointerException on a null AppComponent, before any provider is
            // built.
            Preconditions.checkNotNull(appComponent);
            // Each component gets its own CartProvidersModule, which the RemoteHolder and
            // repository factories call, so no module instance is shared between components.
            return new ComponentImpl(new CartProvidersModule(), appComponent);
        }
    }

    private static final class ComponentImpl implements ProductDetailComponent2 {
        /**
         * Read lazily by the nested providers and the create methods, so each object comes from
         * AppComponent at the moment it is needed.
         */
        private final AppComponent appComponent;
        /**
         * Assigned only in initialize, which the constructor runs, and read afterwards by the view
         * model map; the type parameter shows what each one supplies.
         */
        private Provider<CartManager> cartManagerProvider;
        private Provider<ProductDetailViewModel> cartViewModelProvider;
        private Provider<Context> contextProvider;
        private Provider<GetAddressUseCase> factoryProvider;
        private Provider<SaveSellerLocalUseCase> fetchLocaleUseCaseProvider;
        private Provider<GetSellerLocalUseCase> flowProvider;
        private Provider<GetProductUseCase> getProductUseCaseProvider;
        private Provider<GetSellerUseCase> getUseCaseProvider;
        private Provider<CommonDataProvider> invokeProvider;
        private Provider<GetLocaleLocalUseCase> loadProvider;
        private Provider<GetAddressLocalUseCase> loaderProvider;
        private Provider<GetConsumerLocalUseCase> loggerProvider;
        private Provider<GetCountryHeaderUseCase> mapProvider;
        private Provider<IsChileCountryUseCase> presenterProvider;
        private Provider<IsCountryPendingUseCase> priceFormatterProvider;
        private Provider<ProductDetailProcessor> processorProvider;
        private Provider<rg.ProductDetailViewModel> productDetailViewModelProvider;
        private Provider<ProductDetailRepository> productRepositoryProvider;
        private Provider<ProductWebService> productWebServiceProvider;
        private final ComponentImpl self;
        private Provider<LocaleCheckUseCase> sendUseCaseProvider;
        private Provider<AddressRepository> settingsProvider;
        private Provider<RemoveSellerLocalUseCase> setupProvider;
        private Provider<RemoteHolder> trackerConfigProvider;
        private Provider<ProductRemoteImpl> trackerProvider;
        private Provider<GetCommonDataLocalUseCase> useCaseProvider;
        private Provider<GetConsumerUseCase> warmUpModelProvider;

        /**
         * Builds a new SpidAnalyticsLogger from the app context on each call; fragment injection calls
         * this twice.
         */
        private SpidAnalyticsLogger createNetworkClient() {
            // checkNotNullFromComponent throws NullPointerException if AppComponent returns a null
            // Context.
            return HttpClientFactory.provideClient(Preconditions.checkNotNullFromComponent(this.appComponent.getContext()));
        }

        /**
         * Order matters here: each create call takes providers assigned on earlier lines. A field
         * read before it is set would hand a null provider to a factory, and that would fail only
         * later, on get(). Nothing is instantiated in this method; objects are built when a
         * provider's get() runs.
         */
        private void initialize(CartProvidersModule cartProvidersModule, AppComponent appComponent) {
            this.contextProvider = new ContextProvider(appComponent);
            // Unscoped: each get() calls provideCatalogApi again, with values from
            // UrlResolverFactory and SslDataLoaderFactory.
            this.productWebServiceProvider = AnalyticsFactory.create(this.contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create());
            ProductRemoteFactory create = ProductRemoteFactory.create(this.productWebServiceProvider);
            this.trackerProvider = create;
            // DoubleCheck keeps the first RemoteHolder for the life of this component, so the
            // ProductRemoteImpl and ProductWebService beneath it are built once. The raw cast lets
            // the ProductRemoteFactory be passed as the provider type that ClientFactory declares.
            this.trackerConfigProvider = DoubleCheck.provider(ClientFactory.create(cartProvidersModule, (Provider) create));
            // Also cached, and built over the cached RemoteHolder, so every consumer in this
            // component shares one repository.
            Provider<ProductDetailRepository> provider = DoubleCheck.provider(ServiceFactory.create(cartProvidersModule, this.trackerConfigProvider));
            this.productRepositoryProvider = provider;
            // The common repository, typed as AddressRepository, is the first input to most of the
            // use cases wired below.
            this.settingsProvider = new ConfigProvider(appComponent);
            this.loggerProvider = GetConsumerLocalUseCaseFactory.create(this.settingsProvider);
            this.warmUpModelProvider = GetConsumerUseCaseFactory.create(this.loggerProvider);
            this.loadProvider = new RepositoryProvider(appComponent);
            this.mapProvider = GetCountryHeaderUseCaseFactory.create(this.loadProvider);
            this.useCaseProvider = new UseCaseProvider(appComponent);
            // GetAddressUseCase combines the repository, the session key store, the country header
            // and the consumer use case; PairFactory then pairs it with the repository for the
            // local variant.
            QuadFactory create2 = QuadFactory.create(this.settingsProvider, this.useCaseProvider, this.mapProvider, this.warmUpModelProvider);
            this.factoryProvider = create2;
            this.loaderProvider = PairFactory.create(this.settingsProvider, create2);
            this.setupProvider = CacheFactory.create(this.settingsProvider);
            this.fetchLocaleUseCaseProvider = LoggerFactory.create(this.settingsProvider);
            this.invokeProvider = CommonDataProviderFactory.create(this.settingsProvider);
            // GetSellerUseCase draws on seven providers, including the address, seller save and
            // remove, consumer and common data use cases set above.
            this.getUseCaseProvider = WorkspaceFactory.create(this.settingsProvider, this.mapProvider, this.loaderProvider, this.setupProvider, this.fetchLocaleUseCaseProvider, this.warmUpModelProvider, this.invokeProvider);
            this.flowProvider = SessionFactory.create(this.settingsProvider, this.getUseCaseProvider, this.fetchLocaleUseCaseProvider);
            // A chain over the store local: LocaleCheckUseCase feeds IsCountryPendingUseCase,
            // which feeds IsChileCountryUseCase.
            this.sendUseCaseProvider = LocaleCheckUseCaseFactory.create(this.loadProvider);
            this.priceFormatterProvider = IsCountryPendingUseCaseFactory.create(this.sendUseCaseProvider);
            this.presenterProvider = IsChileCountryUseCaseFactory.create(this.priceFormatterProvider);
            // Within this method, GetProductUseCase is the only consumer of the cached repository;
            // it joins it with the consumer, country header, seller local and country check
            // providers.
            this.getProductUseCaseProvider = BoundFactory.create(this.productRepositoryProvider, this.warmUpModelProvider, this.mapProvider, this.flowProvider, this.presenterProvider);
            // Unscoped, so each view model built through either provider below gets its own
            // processor and its own use cases.
            this.processorProvider = StorageFactory.create(this.contextProvider, this.getProductUseCaseProvider, this.flowProvider);
            this.productDetailViewModelProvider = ProductDetailViewModel2Factory.create(this.processorProvider);
            this.cartManagerProvider = new TrackerProvider(appComponent);
            // The second view model also takes the CartManager, which is read from AppComponent's
            // cart repository on every get().
            this.cartViewModelProvider = ProductDetailViewModelFactory.create(this.processorProvider, this.cartManagerProvider);
        }

        /**
         * Each injected value is built for this call; the view model factory is new but draws on
         * the same provider fields as the fragment's.
         */
        private ProductDetailComponentActivity injectProductDetailComponentActivity(ProductDetailComponentActivity productDetailComponentActivity) {
            ProductDetailActivityInjector.injectPriceFormatter(productDetailComponentActivity, SettingsFactory.provideSettings());
            ProductDetailActivityInjector.injectIsCountryValidUseCase(productDetailComponentActivity, createPresenterHelper());
            ProductDetailActivityInjector.injectViewModelFactory(productDetailComponentActivity, createViewModelFactory());
            ProductDetailActivityInjector.injectAnalyticsLogger(productDetailComponentActivity, createNetworkClient());
            return productDetailComponentActivity;
        }

        /**
         * Base class members are set first, then NotifyAlarmBaseFragment members, then
         * ProductDetailFragmentInjector members. Analytics is injected twice, each time from a
         * separate createNetworkClient() call.
         */
        private ProductDetailFragment injectProductDetailFragment(ProductDetailFragment productDetailFragment) {
            LifecycleInjector.injectAnalyticsHelper(productDetailFragment, createNetworkClient());
            LifecycleInjector.injectLocaleFlagChecker(productDetailFragment, createRemoteConfig());
            // Read again from AppComponent rather than cached; createRemoteConfig reads the same
            // store for LocaleFlagChecker.
            LifecycleInjector.injectStore(productDetailFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getStoreLocal()));
            // The cart repository goes in as the common cart; TrackerProvider reads the same
            // getter for the cart view model.
            NotifyAlarmBaseFragmentInjector.injectCommonCart(productDetailFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getCartRepository()));
            NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(productDetailFragment, createPriceFormatter());
            // The LoadingDialogFragment comes from AppModule.provideSessionStore through
            // ConfigFactory, with no provider in between.
            ProductDetailFragmentInjector.injectLoadingDialogFragment(productDetailFragment, ConfigFactory.provideConfig());
            ProductDetailFragmentInjector.injectAnalytics(productDetailFragment, createNetworkClient());
            // A second ViewModelFactory, separate from the first in this method and from the
            // activity's, but its map points at the same provider fields.
            ProductDetailFragmentInjector.injectViewModelFactory(productDetailFragment, createViewModelFactory());
            ProductDetailFragmentInjector.injectPriceFormatter(productDetailFragment, SettingsFactory.provideSettings());
            return productDetailFragment;
        }

        private LocaleFlagChecker createRemoteConfig() {
            // A new LocaleFlagChecker is built for each fragment injection.
            return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(this.appComponent.getStoreLocal()));
        }

        /**
         * Builds IsCountryValidUseCase over a new LocaleCheckUseCase, not over the
         * sendUseCaseProvider wired in initialize.
         */
        private IsCountryValidUseCase createPresenterHelper() {
            return new IsCountryValidUseCase(createProductRepository());
        }

        /**
         * The keys are two different classes, both named ProductDetailViewModel, from the rg and
         * presentation packages, so each maps to its own provider. The size hint 2 matches the two
         * puts, and the raw casts widen each provider to Provider<ViewModel>.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(rg.ProductDetailViewModel.class, (Provider) this.productDetailViewModelProvider).put(ProductDetailViewModel.class, (Provider) this.cartViewModelProvider).build();
        }

        /**
         * Reads the common repository, the same getter that ConfigProvider forwards to.
         */
        private SetIsHomeDeprecatedUseCase createPriceFormatter() {
            return new SetIsHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(this.appComponent.getCommonRepository()));
        }

        private LocaleCheckUseCase createProductRepository() {
            return new LocaleCheckUseCase(Preconditions.checkNotNullFromComponent(this.appComponent.getStoreLocal()));
        }

        /**
         * Returns a new factory and map per call; the view models it creates still come from the
         * shared provider fields.
         */
        private ViewModelFactory createViewModelFactory() {
            return new ViewModelFactory(createViewModelMap());
        }

        /**
         * This provider and the four below each forward get() to one AppComponent getter with no
         * caching, and throw NullPointerException on a null result.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override // javax.inject.Provider
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getContext());
            }
        }

        /**
         * Exposes getCommonRepository as AddressRepository.
         */
        private static final class ConfigProvider implements Provider<AddressRepository> {
            private final AppComponent appComponent;

            ConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override // javax.inject.Provider
            public AddressRepository get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCommonRepository());
            }
        }

        /**
         * Exposes getStoreLocal as GetLocaleLocalUseCase.
         */
        private static final class RepositoryProvider implements Provider<GetLocaleLocalUseCase> {
            private final AppComponent appComponent;

            RepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override // javax.inject.Provider
            public GetLocaleLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getStoreLocal());
            }
        }

        /**
         * Exposes getSessionKeyStore as GetCommonDataLocalUseCase.
         */
        private static final class UseCaseProvider implements Provider<GetCommonDataLocalUseCase> {
            private final AppComponent appComponent;

            UseCaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override // javax.inject.Provider
            public GetCommonDataLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getSessionKeyStore());
            }
        }

        /**
         * Exposes getCartRepository as CartManager.
         */
        private static final class TrackerProvider implements Provider<CartManager> {
            private final AppComponent appComponent;

            TrackerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override // javax.inject.Provider
            public CartManager get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCartRepository());
            }
        }

        /**
         * Fills the fragment's fields in place; the returned reference is discarded.
         */
        @Override // app.di.modules.ProductDetailComponent2
        public void injectFragment(ProductDetailFragment productDetailFragment) {
            injectProductDetailFragment(productDetailFragment);
        }

        @Override // app.di.modules.ProductDetailComponent2
        public void injectActivity(ProductDetailComponentActivity productDetailComponentActivity) {
            injectProductDetailComponentActivity(productDetailComponentActivity);
        }

        /**
         * Only ComponentFactoryImpl.create calls this. initialize runs here once, so every
         * provider field is set before any inject method can run.
         */
        private ComponentImpl(CartProvidersModule cartProvidersModule, AppComponent appComponent) {
            this.self = this;
            this.appComponent = appComponent;
            initialize(cartProvidersModule, appComponent);
        }
    }
}
