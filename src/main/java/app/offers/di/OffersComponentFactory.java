/*
 * Assembles the offers dependency component from an AppComponent. builder returns a factory whose
 * create makes a component with a new MapperModule. The component's constructor wires a graph of
 * providers once, and inject then fills an OffersListFragment from those providers and from
 * helpers that fetch dependencies from the AppComponent at call time. Only the offers gateway and
 * repository providers are wrapped in DoubleCheck, so each component keeps one instance of each,
 * while every other provider resolves anew on each get(). Nested provider classes turn single
 * AppComponent accessors into providers and reject null results.
 */
package app.offers.di;

import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;

import dagger.internal.DoubleCheck;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.address.PairFactory;
import app.address.QuadFactory;

import analytics.SpidAnalyticsLogger;

import app.fragment.FragmentInjector;

import app.cart4.CartManager;

import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.offers.ui.OffersListFragment;
import com.norvilio.reg.spid35app.offers.ui.adapters.OfferAdapter;

import app.common2.CommonDataProvider;
import app.common2.CommonDataProviderFactory;

import app.config2.UrlResolverFactory;

import app.di15.AppComponent;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetLocaleLocalUseCase;
import app.domain.ResetCachedInfoUseCase;

import app.home3.SetIsHomeDeprecatedUseCase;

import java.util.Map;

import javax.inject.Provider;

import app.offers2.OffersRemoteDataSource;
import offersapi.OffersApiFactory;
import app.offers2.OffersService;

import di3.RemoteProvider;


import app.offers.injection.OffersListFragmentMembersInjector;

import app.context.di.ContextDepsFactory;
import app.context.di.OffersProcessor;

import app.di.viewmodel.GetOffersUseCase;

import app.di.repository.OffersViewModel;
import app.di.repository.OffersViewModelFactory;

import ui.orderstatus.OrderStatusViewModel;
import ui.orderstatus.OrderStatusViewModelFactory;

import app.data.repository.AddressRepository;

import app.inject.session.AuthStateFactory;
import app.inject.session.CacheFactory;
import app.inject.session.GetSellerLocalUseCase;
import app.inject.session.GetSellerStrictlyLocalUseCase;
import app.inject.session.GetSellerUseCase;
import app.inject.session.LoggerFactory;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.SaveSellerLocalUseCase;
import app.inject.session.SessionFactory;
import app.inject.session.WorkspaceFactory;

import ssl.SslDataLoaderFactory;

import app.viewmodel2.ViewModelFactory;

import app.viewmodel.ViewModelFactoryInjector;

/**
 * Static holder only; the private constructor blocks instances, and builder is the single entry
 * point.
 */
public final class OffersComponentFactory {
  private OffersComponentFactory() {
  }

  @NonNull
  public static OffersComponent.Factory builder() {
    // Returns a new stateless factory on each call; each create on it yields an independent
    // component.
    return new OffersComponentBuilderImpl();
  }

  private static final class OffersComponentBuilderImpl implements OffersComponent.Factory {
    @Override
    @NonNull
    public OffersComponent create(@NonNull AppComponent appComponent) {
      // A null AppComponent fails here with NullPointerException, before any wiring runs.
      Preconditions.checkNotNull(appComponent);
      // Each component gets its own MapperModule, which the gateway and repository factories in
      // initialize share.
      return new OffersComponentImpl(new MapperModule(), appComponent);
    }
  }

  private static final class OffersComponentImpl implements OffersComponent {
    private final OffersComponentImpl self = this;

    /**
     * Read by the create helpers at injection time; initialize uses its parameter instead.
     */
    private final AppComponent component;

    /**
     * Scoped through DoubleCheck, so it is created at most once per component, on its first get().
     */
    private Provider<app.offers3.OffersService> offersGatewayProvider;

    /**
     * Also DoubleCheck-scoped; only the gateway factory consumes it.
     */
    private Provider<RemoteProvider> offersRepositoryProvider;

    private Provider<OffersRemoteDataSource> offersApiProvider;

    /**
     * Adapts AppComponent.getContext; the offers processor factory reads it again later in
     * initialize.
     */
    private Provider<Context> contextProvider;

    /**
     * Unscoped, so every get() asks EngineFactory for a service again.
     */
    private Provider<OffersService> offersEngineProvider;

    /**
     * Backed by ConfigProvider, which returns AppComponent.getCommonRepository; many use-case
     * factories below take it.
     */
    private Provider<AddressRepository> addressRepositoryProvider;

    private Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider;

    private Provider<GetConsumerUseCase> getConsumerUseCaseProvider;

    private Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider;

    private Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

    private Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider;

    private Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider;

    private Provider<GetAddressUseCase> getAddressUseCaseProvider;

    private Provider<SaveSellerLocalUseCase> saveSellerLocalUseCaseProvider;

    private Provider<GetSellerStrictlyLocalUseCase> getSellerStrictlyLocalUseCaseProvider;

    private Provider<CommonDataProvider> commonDataProviderProvider;

    private Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider;

    private Provider<GetSellerUseCase> getSellerUseCaseProvider;

    private Provider<GetOffersUseCase> getOffersUseCaseProvider;

    /**
     * Backed by SessionProvider, which returns AppComponent.getUrlStore.
     */
    private Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider;

    private Provider<OffersProcessor> offersProcessorProvider;

    private Provider<OffersViewModel> offersViewModelProvider;

    private Provider<RemoveSellerLocalUseCase> removeSellerLocalUseCaseProvider;

    /**
     * Backed by ClientProvider, which reads AppComponent.getCartRepository on each get().
     */
    private Provider<CartManager> cartManagerProvider;

    private Provider<OrderStatusViewModel> orderStatusViewModelProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final MapperModule mapperModuleParam,
        final AppComponent appComponentParam) {
      // Providers are assigned inside the argument expressions, so each field is set before the
      // expression that reads it. Later steps read contextProvider, addressRepositoryProvider and
      // the use-case providers, so this order must stay. The raw Provider cast passes the
      // OffersRemoteDataSource provider where RepositoryFactory expects an OffersRemoteApi provider.
      this.offersGatewayProvider = DoubleCheck.provider(GatewayFactory.create(mapperModuleParam,
          this.offersRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(mapperModuleParam,
              (Provider) (this.offersApiProvider = OffersApiFactory.create(
                  this.offersEngineProvider = EngineFactory.create(
                      this.contextProvider = new ContextProvider(appComponentParam),
                      UrlResolverFactory.create(), SslDataLoaderFactory.create())))))));
      // The consumer use case wraps the local one, which reads the common repository through
      // ConfigProvider. addressRepositoryProvider must be assigned here because many later calls
      // read it.
      this.getConsumerUseCaseProvider = GetConsumerUseCaseFactory.create(
          this.getConsumerLocalUseCaseProvider = GetConsumerLocalUseCaseFactory.create(
              this.addressRepositoryProvider = new ConfigProvider(appComponentParam)));
      // Builds the country header use case on the locale provider, which returns
      // AppComponent.getStoreLocal.
      this.getCountryHeaderUseCaseProvider = GetCountryHeaderUseCaseFactory.create(
          this.getLocaleLocalUseCaseProvider = new RemoteConfigProvider(appComponentParam));
      // Supplies the common data use case from AppComponent.getSessionKeyStore.
      this.getCommonDataLocalUseCaseProvider = new StorageProvider(appComponentParam);
      // Needs the repository, common data, country header and consumer providers, so it must stay
      // after the three statements above. A field read before its assignment would pass null.
      this.getAddressUseCaseProvider = QuadFactory.create(this.addressRepositoryProvider,
          this.getCommonDataLocalUseCaseProvider, this.getCountryHeaderUseCaseProvider,
          this.getConsumerUseCaseProvider);
      // Depends on getAddressUseCaseProvider from the previous statement.
      this.getAddressLocalUseCaseProvider = PairFactory.create(this.addressRepositoryProvider,
          this.getAddressUseCaseProvider);
      // Each of the next three factories takes only the address repository provider.
      this.removeSellerLocalUseCaseProvider = CacheFactory.create(this.addressRepositoryProvider);
      this.saveSellerLocalUseCaseProvider = LoggerFactory.create(this.addressRepositoryProvider);
      this.commonDataProviderProvider =
          CommonDataProviderFactory.create(this.addressRepositoryProvider);
      // Takes seven providers assigned above, including the local address, remove, save and common
      // data ones, so it must follow all of them.
      this.getSellerUseCaseProvider = WorkspaceFactory.create(this.addressRepositoryProvider,
          this.getCountryHeaderUseCaseProvider, this.getAddressLocalUseCaseProvider,
          this.removeSellerLocalUseCaseProvider, this.saveSellerLocalUseCaseProvider,
          this.getConsumerUseCaseProvider, this.commonDataProviderProvider);
      // Builds the seller local use case from the seller use case just assigned.
      this.getSellerLocalUseCaseProvider = SessionFactory.create(this.addressRepositoryProvider,
          this.getSellerUseCaseProvider, this.saveSellerLocalUseCaseProvider);
      // Joins the scoped offers gateway with the consumer, country header and seller local
      // providers; this is the only place the gateway is used.
      this.getOffersUseCaseProvider = app.di.viewmodel.ViewModelFactory.create(this.offersGatewayProvider,
          this.getConsumerUseCaseProvider, this.getCountryHeaderUseCaseProvider,
          this.getSellerLocalUseCaseProvider);
      // Builds the offers processor from the context, offers use case, seller local and
      // reset-cache providers, then wraps it for the offers view model.
      this.offersViewModelProvider = OffersViewModelFactory.create(
          this.offersProcessorProvider = ContextDepsFactory.create(this.contextProvider,
              this.getOffersUseCaseProvider, this.getSellerLocalUseCaseProvider,
              this.resetCachedInfoUseCaseProvider = new SessionProvider(appComponentParam)));
      // Strict seller lookup also reads only the address repository provider.
      this.getSellerStrictlyLocalUseCaseProvider =
          AuthStateFactory.create(this.addressRepositoryProvider);
      // The order status view model shares the seller local provider with the offers path and
      // reads the cart through ClientProvider.
      this.orderStatusViewModelProvider = OrderStatusViewModelFactory.create(
          this.getSellerLocalUseCaseProvider, this.getSellerStrictlyLocalUseCaseProvider,
          this.cartManagerProvider = new ClientProvider(appComponentParam));
    }

    /**
     * Each call builds its helpers anew: it calls createNavigationLayer once per injection point
     * and creates a new OfferAdapter and view model factory. The view model providers inside stay
     * those wired by initialize.
     */
    @NonNull
    private OffersListFragment injectOffersListFragment(@NonNull OffersListFragment instance) {
      LifecycleInjector.injectAnalyticsHelper(instance, createNavigationLayer());
      LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfigManager());
      // checkNotNullFromComponent throws if the AppComponent returns null, so a missing store
      // fails injection rather than leaving the field null.
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(component.getStoreLocal()));
      FragmentInjector.injectCartManager(instance,
          Preconditions.checkNotNullFromComponent(component.getCartRepository()));
      // The injectors run in a fixed order; a throw in any of them leaves the fields after it
      // unset.
      FragmentInjector.injectSetHomeDeprecatedUseCase(instance, createAnalytics());
      ViewModelFactoryInjector.injectViewModelFactory(instance, createViewModelFactory());
      OffersListFragmentMembersInjector.injectAnalyticsLogger(instance, createNavigationLayer());
      OffersListFragmentMembersInjector.injectOffersListAdapter(instance, new OfferAdapter());
      return instance;
    }

    @NonNull
    private SpidAnalyticsLogger createNavigationLayer() {
      // Resolves the context from the AppComponent at call time and rejects null before passing it
      // to HttpClientFactory.
      return HttpClientFactory.provideClient(
          Preconditions.checkNotNullFromComponent(component.getContext()));
    }

    @NonNull
    private LocaleFlagChecker createRemoteConfigManager() {
      // Each call creates a new LocaleFlagChecker over the AppComponent store.
      return new LocaleFlagChecker(
          Preconditions.checkNotNullFromComponent(component.getStoreLocal()));
    }

    @NonNull
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelFactoryMap(
        ) {
      // Holds exactly two entries. The raw casts let the typed providers stand as
      // Provider<ViewModel> values, each keyed by the class it produces.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).
          put(OffersViewModel.class, (Provider) this.offersViewModelProvider).
          put(OrderStatusViewModel.class, (Provider) this.orderStatusViewModelProvider).
          build();
    }

    @NonNull
    private SetIsHomeDeprecatedUseCase createAnalytics() {
      // Wraps the AppComponent common repository and rejects null.
      return new SetIsHomeDeprecatedUseCase(
          Preconditions.checkNotNullFromComponent(component.getCommonRepository()));
    }

    @NonNull
    private ViewModelFactory createViewModelFactory() {
      // Rebuilds the class-to-provider map on each call.
      return new ViewModelFactory(createViewModelFactoryMap());
    }

    @Override
    public void inject(@NonNull OffersListFragment fragment) {
      // Returns nothing; the fragment is filled in place.
      injectOffersListFragment(fragment);
    }

    private OffersComponentImpl(MapperModule mapperModuleParam, AppComponent appComponentParam) {
      // component is set before initialize runs. initialize reads the parameter, and the helpers
      // read the field only once inject is called.
      this.component = appComponentParam;
      initialize(mapperModuleParam, appComponentParam);
    }

    /**
     * Each nested provider below wraps one AppComponent accessor, calls it on every get() without
     * caching, and throws if it returns null.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent component;

      ContextProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(component.getContext());
      }
    }

    /**
     * Serves AddressRepository by returning AppComponent.getCommonRepository.
     */
    private static final class ConfigProvider implements Provider<AddressRepository> {
      private final AppComponent component;

      ConfigProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public AddressRepository get() {
        return Preconditions.checkNotNullFromComponent(component.getCommonRepository());
      }
    }

    /**
     * Serves the locale use case from AppComponent.getStoreLocal, the same accessor the fragment
     * injection uses for its store.
     */
    private static final class RemoteConfigProvider implements Provider<GetLocaleLocalUseCase> {
      private final AppComponent component;

      RemoteConfigProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public GetLocaleLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(component.getStoreLocal());
      }
    }

    /**
     * Returns AppComponent.getSessionKeyStore for the common data use case.
     */
    private static final class StorageProvider implements Provider<GetCommonDataLocalUseCase> {
      private final AppComponent component;

      StorageProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public GetCommonDataLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(component.getSessionKeyStore());
      }
    }

    /**
     * Returns AppComponent.getUrlStore as the reset-cache use case.
     */
    private static final class SessionProvider implements Provider<ResetCachedInfoUseCase> {
      private final AppComponent component;

      SessionProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public ResetCachedInfoUseCase get() {
        return Preconditions.checkNotNullFromComponent(component.getUrlStore());
      }
    }

    /**
     * Returns AppComponent.getCartRepository, the same accessor injected directly as the
     * fragment's cart manager.
     */
    private static final class ClientProvider implements Provider<CartManager> {
      private final AppComponent component;

      ClientProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public CartManager get() {
        return Preconditions.checkNotNullFromComponent(component.getCartRepository());
      }
    }
  }
}
