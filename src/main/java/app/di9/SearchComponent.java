/*
 * Wires the object graph that SearchFragment needs on top of an AppComponent. factory() hands out
 * a ComponentFactory whose create() builds a SearchComponentImpl with a fresh DataModule, and the
 * constructor runs initialize(), which assigns every provider field in dependency order. Later,
 * inject(SearchFragment) fills the fragment's members from helpers, AppComponent getters and a
 * ViewModelFactory backed by the search and order-status view model providers. Only three fields
 * are wrapped in DoubleCheck, so the two search data sources and the SearchRepository are single
 * per component.
 */
package app.di9;

import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;

import dagger.internal.MapBuilder;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import analytics.SpidAnalyticsLogger;

import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.address.PairFactory;
import app.address.QuadFactory;
import app.adapter.ProductsService;
import app.common2.CommonDataProvider;
import app.di13.SendVtexEventUseCase;
import app.di15.AppComponent;
import app.domain.GetConsumerLocalUseCase;
import app.domain.IsChileCountryUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.LocaleCheckUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.factories.ProductAutocompleteUseCase;
import app.factories.ProductSearchHistoryUseCase;
import app.factories.ProductsByWordUseCase;
import app.factories.QuintDependencyFactory;
import app.factories.SaveSearchHistoryUseCase;
import app.factories.SingleDependencyFactory2;
import app.home3.SetIsHomeDeprecatedUseCase;
import app.inject.session.GetSellerLocalUseCase;
import app.injection.wrappers.SearchViewModel;
import app.search.history.SearchHistoryRepository;
import app.search.history.SearchHistoryRepositoryFactory;
import app.search.paging.PagingInjector;
import app.search.processor.SearchProcessor;
import app.search.processor.ServicesFactory;
import app.search.repository.SearchRepository;
import app.sync.DualSource;
import app.user.GetFullUserLocalUseCase;
import app.viewmodel.ViewModelFactoryInjector;
import app.viewmodel2.ViewModelFactory;

import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.search.ui.SearchFragment;

import notifyalarm.NotifyAlarmBaseFragmentInjector;

import java.util.Map;

import javax.inject.Provider;


import ui.orderstatus.OrderStatusViewModel;
import ui.orderstatus.OrderStatusViewModelFactory;

/**
 * Has no instances; the static factory() is the way in.
 */
public final class SearchComponent {
  private SearchComponent() {}

  /**
   * Each call returns a new ComponentFactory. Each create() on it builds a separate graph with its
   * own memoized objects.
   */
  public static SearchComponent2.Factory factory() {
    return new ComponentFactory();
  }

  /**
   * Holds the providers for one graph; all of them are set once in initialize() during
   * construction. The AppComponent is kept for the getters used at injection time.
   */
  private static final class SearchComponentImpl implements SearchComponent2 {
    private final SearchComponentImpl self = this;

    /**
     * Read by the create helpers and by injectSearchFragment. The nested provider classes hold
     * their own reference to the same object.
     */
    private final AppComponent component;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Context> contextProvider;

    private Provider<SpidAnalyticsLogger> analyticsHelperProvider;

    private Provider<app.session.factory.AppPreferences> clientFactoryProvider;

    /**
     * Two different SearchHistoryRepository types meet here: this field uses the one from
     * app.search.history and the next field the one from app.search.repository2. retrofitProvider
     * is the first provider cast raw to the second type.
     */
    private Provider<SearchHistoryRepository> clientBuilderProvider;

    private Provider<app.search.repository2.SearchHistoryRepository> retrofitProvider;

    private Provider<ProductsService> connectionProvider;

    private Provider<app.adapter.RemoteImpl> connectionFactoryProvider;

    private Provider<DualSource> gatewayProvider;

    private Provider<SearchRepository> authSessionProvider;

    private Provider<app.data.repository.AddressRepository> apiKeyProvider;

    private Provider<app.domain.GetLocaleLocalUseCase> sessionProvider;

    private Provider<app.domain.GetCountryHeaderUseCase> remoteConfigProvider;

    private Provider<app.domain.GetCommonDataLocalUseCase> localStorageProvider;

    private Provider<GetConsumerLocalUseCase> tokenProvider;

    private Provider<app.domain.GetConsumerUseCase> cryptoProvider;

    private Provider<GetAddressUseCase> storageBindingProvider;

    private Provider<GetAddressLocalUseCase> cacheProvider;

    private Provider<app.inject.session.RemoveSellerLocalUseCase> settingsProvider;

    private Provider<app.inject.session.SaveSellerLocalUseCase> preferencesProvider;

    private Provider<CommonDataProvider> apiServiceProvider;

    private Provider<app.inject.session.GetSellerUseCase> dataStoreProvider;

    private Provider<GetSellerLocalUseCase> repositoryProvider;

    private Provider<LocaleCheckUseCase> databaseProvider;

    private Provider<IsCountryPendingUseCase> stateProvider;

    private Provider<IsChileCountryUseCase> navigationProvider;

    private Provider<ProductsByWordUseCase> eventPublisherProvider;

    private Provider<ProductSearchHistoryUseCase> viewModelProvider;

    private Provider<SaveSearchHistoryUseCase> commandProvider;

    private Provider<ProductAutocompleteUseCase> useCaseProvider;

    private Provider<ResetCachedInfoUseCase> mapperProvider;

    private Provider<GetFullUserLocalUseCase> dispatcherProvider;

    private Provider<SendVtexEventUseCase> requestProvider;

    private Provider<SearchProcessor> presenterProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<app.inject.session.GetSellerStrictlyLocalUseCase> cardProvider;

    private Provider<app.cart4.CartManager> analyticsProviderImpl;

    private Provider<ui.orderstatus.OrderStatusViewModel> notificationProvider;

    private SearchComponentImpl(DataModule dataModuleParam, AppComponent componentParam) {

      this.component = componentParam;
      initialize(dataModuleParam, componentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DataModule dataModuleParam, final AppComponent componentParam) {
      // These nested providers call an AppComponent getter on every get(), so they see whatever
      // the app component returns at that moment.
      this.sharedPreferencesProvider = new SharedPreferencesProvider(componentParam);
      this.contextProvider = new ContextProvider(componentParam);
      this.analyticsHelperProvider = HelperFactory.create(contextProvider);
      this.clientFactoryProvider = app.session.factory.SessionStoreFactory.create(sharedPreferencesProvider, analyticsHelperProvider);
      this.clientBuilderProvider = SearchHistoryRepositoryFactory.create(clientFactoryProvider);
      // DoubleCheck makes the first get() build the history repository and later calls return that
      // same object, thread-safely. The raw cast links the app.search.history provider to the
      // repository2 field type with no compile-time check.
      this.retrofitProvider = DoubleCheck.provider((Provider) clientBuilderProvider);
      // The UrlResolver and SslDataLoader factories are created inline and not kept in fields, and
      // the ProductsService built from them is not memoized.
      this.connectionProvider = ConnectionFactory.create(contextProvider, app.config2.UrlResolverFactory.create(), ssl.SslDataLoaderFactory.create());
      this.connectionFactoryProvider = app.adapter.WrapperFactory.create(connectionProvider);
      // The raw cast lets a Provider<RemoteImpl> stand where a
      // Provider<ProductSearchRepository> is expected. The compiler does not check this, and the
      // unchecked warning is suppressed on this method. The value must still be usable as a
      // ProductSearchRepository.
      this.gatewayProvider = DoubleCheck.provider(RepositoryProviderFactory.create(dataModuleParam, retrofitProvider, (Provider) connectionFactoryProvider));
      // Memoized on top of a memoized DualSource, so the four use cases below that take
      // authSessionProvider share one SearchRepository per component.
      this.authSessionProvider = DoubleCheck.provider(AuthSessionFactory.create(dataModuleParam, gatewayProvider));
      // Many providers below depend on apiKeyProvider, sessionProvider and localStorageProvider,
      // so these three must stay ahead of them.
      this.apiKeyProvider = new ApiKeyProvider(componentParam);
      this.sessionProvider = new SessionProvider(componentParam);
      this.remoteConfigProvider = app.domain.GetCountryHeaderUseCaseFactory.create(sessionProvider);
      this.localStorageProvider = new LocalStorageProvider(componentParam);
      this.tokenProvider = app.domain.GetConsumerLocalUseCaseFactory.create(apiKeyProvider);
      this.cryptoProvider = app.domain.GetConsumerUseCaseFactory.create(tokenProvider);
      // GetAddressUseCase feeds GetAddressLocalUseCase, which feeds the seller chain ending in
      // repositoryProvider. That provider is then used by two search use cases, the processor and
      // OrderStatusViewModel.
      this.storageBindingProvider = QuadFactory.create(apiKeyProvider, localStorageProvider, remoteConfigProvider, cryptoProvider);
      this.cacheProvider = PairFactory.create(apiKeyProvider, storageBindingProvider);
      this.settingsProvider = app.inject.session.CacheFactory.create(apiKeyProvider);
      this.preferencesProvider = app.inject.session.LoggerFactory.create(apiKeyProvider);
      this.apiServiceProvider = app.common2.CommonDataProviderFactory.create(apiKeyProvider);
      this.dataStoreProvider = app.inject.session.WorkspaceFactory.create(apiKeyProvider, remoteConfigProvider, cacheProvider, settingsProvider, preferencesProvider, cryptoProvider, apiServiceProvider);
      this.repositoryProvider = app.inject.session.SessionFactory.create(apiKeyProvider, dataStoreProvider, preferencesProvider);
      // The locale check feeds the country-pending check, which in turn feeds navigationProvider,
      // so these three lines keep this order.
      this.databaseProvider = app.domain.LocaleCheckUseCaseFactory.create(sessionProvider);
      this.stateProvider = app.domain.IsCountryPendingUseCaseFactory.create(databaseProvider);
      this.navigationProvider = app.domain.IsChileCountryUseCaseFactory.create(stateProvider);
      this.eventPublisherProvider = QuintDependencyFactory.create(authSessionProvider, repositoryProvider, cryptoProvider, remoteConfigProvider, navigationProvider);
      this.viewModelProvider = SingleDependencyFactory2.create(authSessionProvider);
      this.commandProvider = app.factories.SaveSearchHistoryUseCaseFactory.create(authSessionProvider);
      this.useCaseProvider = app.factories.QuadDependencyFactory.create(authSessionProvider, repositoryProvider, tokenProvider, navigationProvider);
      // mapperProvider gets ResetCachedInfoUseCase from AppComponent.getUrlStore() through
      // ApiServiceProvider. Go by the getter, not the names.
      this.mapperProvider = new ApiServiceProvider(componentParam);
      this.dispatcherProvider = user.GetFullUserLocalUseCaseFactory.create(apiKeyProvider);
      this.requestProvider = app.di13.ServiceFactory.create(apiKeyProvider, cryptoProvider, remoteConfigProvider, localStorageProvider, dispatcherProvider);
      // The SearchProcessor needs the four search use cases built above plus the seller,
      // reset-cache, event and Context providers, so this line must come after all of them.
      this.presenterProvider = ServicesFactory.create(eventPublisherProvider, viewModelProvider, commandProvider, repositoryProvider, useCaseProvider, mapperProvider, requestProvider, contextProvider);
      // Neither this provider nor presenterProvider is wrapped in DoubleCheck here.
      this.searchViewModelProvider = app.injection.wrappers.WrapperFactory.create(presenterProvider);
      this.cardProvider = app.inject.session.AuthStateFactory.create(apiKeyProvider);
      this.analyticsProviderImpl = new AnalyticsProvider(componentParam);
      // OrderStatusViewModel draws on the seller provider, AuthStateFactory's provider and the
      // cart from AppComponent.
      this.notificationProvider = OrderStatusViewModelFactory.create(repositoryProvider, cardProvider, analyticsProviderImpl);
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    /**
     * Reads the Context straight from AppComponent rather than through contextProvider; both
     * null-check the same getter. It is called twice per injection, and nothing here caches the
     * logger between those calls.
     */
    private SpidAnalyticsLogger createHelper() {
      return HelperFactory.provideHelper(Preconditions.checkNotNullFromComponent(component.getContext()));
    }

    /**
     * Each call builds a new ViewModelFactory over a new map. The providers inside the map are the
     * shared fields, so both factories reach the same providers.
     */
    private ViewModelFactory createAnalyticsHelper() {
      return new ViewModelFactory(createViewModelMap());
    }

    private SetIsHomeDeprecatedUseCase createSessionHelper() {
      return new SetIsHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(component.getCommonRepository()));
    }

    private LocaleFlagChecker createRemoteConfigHelper() {
      return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(component.getStoreLocal()));
    }

    /**
     * Two entries keyed by class: SearchViewModel maps to searchViewModelProvider and
     * OrderStatusViewModel to notificationProvider. The raw casts widen them to
     * Provider<ViewModel> with no check, and a lookup for any other ViewModel class finds no
     * entry. The 2 given to newMapBuilder matches the two put calls.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(SearchViewModel.class, ((Provider) searchViewModelProvider)).put(OrderStatusViewModel.class, ((Provider) notificationProvider)).build();
    }

    /**
     * Fills eight members in a fixed sequence. Separate createHelper calls build the logger twice,
     * once for LifecycleInjector and once for PagingInjector. A null from any AppComponent getter
     * throws a NullPointerException before the later members are set.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      LifecycleInjector.injectAnalyticsHelper(instance, createHelper());
      LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfigHelper());
      // getStoreLocal() is read here and again inside createRemoteConfigHelper, so the store and
      // the LocaleFlagChecker each get whatever that getter returns on its call.
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(component.getStoreLocal()));
      NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(component.getCartRepository()));
      NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createSessionHelper());
      ViewModelFactoryInjector.injectViewModelFactory(instance, createAnalyticsHelper());
      // NotifierFactory's static method is called directly; no provider field holds the
      // LoadingDialogFragment.
      PagingInjector.injectLoadingDialogFragment(instance, NotifierFactory.provideNotifier());
      PagingInjector.injectAnalyticsLogger(instance, createHelper());
      return instance;
    }

    /**
     * Supplies CartManager from getCartRepository(). Like the other nested providers below, it
     * holds only the AppComponent and does the getter call and null check on each get().
     */
    private static final class AnalyticsProvider implements Provider<app.cart4.CartManager> {
      private final AppComponent component;

      AnalyticsProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public app.cart4.CartManager get() {
        return Preconditions.checkNotNullFromComponent(component.getCartRepository());
      }
    }

    /**
     * Returns AddressRepository from getCommonRepository(); the class name has no bearing on which
     * getter is used.
     */
    private static final class ApiKeyProvider implements Provider<app.data.repository.AddressRepository> {
      private final AppComponent component;

      ApiKeyProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public app.data.repository.AddressRepository get() {
        return Preconditions.checkNotNullFromComponent(component.getCommonRepository());
      }
    }

    /**
     * Source of mapperProvider: ResetCachedInfoUseCase comes from getUrlStore().
     */
    private static final class ApiServiceProvider implements Provider<ResetCachedInfoUseCase> {
      private final AppComponent component;

      ApiServiceProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public ResetCachedInfoUseCase get() {
        return Preconditions.checkNotNullFromComponent(component.getUrlStore());
      }
    }

    /**
     * Uses the same getter as createHelper, so provider-built objects and the injected helpers
     * draw on one Context source.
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
     * GetCommonDataLocalUseCase comes from getSessionKeyStore(); QuadFactory and the event use
     * case consume it.
     */
    private static final class LocalStorageProvider implements Provider<app.domain.GetCommonDataLocalUseCase> {
      private final AppComponent component;

      LocalStorageProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public app.domain.GetCommonDataLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(component.getSessionKeyStore());
      }
    }

    /**
     * Reads getStoreLocal(), the same getter that feeds LocaleFlagChecker and the fragment's
     * store. It feeds the country-header and locale-check chains.
     */
    private static final class SessionProvider implements Provider<app.domain.GetLocaleLocalUseCase> {
      private final AppComponent component;

      SessionProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public app.domain.GetLocaleLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(component.getStoreLocal());
      }
    }

    /**
     * Its only consumer in initialize is SessionStoreFactory.
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AppComponent component;

      SharedPreferencesProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(component.getSharedPreferences());
      }
    }
  }

  /**
   * create() rejects a null AppComponent at once with checkNotNull, rather than letting a nested
   * provider fail on its first get(). Each call makes a new DataModule, so each component gets its
   * own module object.
   */
  private static final class ComponentFactory implements SearchComponent2.Factory {
    @Override
    public SearchComponent2 create(AppComponent appComponentParam) {
      Preconditions.checkNotNull(appComponentParam);
      return new SearchComponentImpl(new DataModule(), appComponentParam);
    }
  }
}
