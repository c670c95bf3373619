/*
 * Builds the object graph for the categories screen on top of a parent AppComponent and uses it to
 * fill a CategoriesFragment. builder() returns a factory, and its create() makes one
 * CategoriesComponentImpl. That constructor wires every Provider once in initialize; inject later
 * reads those providers and the parent's getters to set the fragment's fields. Values taken from
 * AppComponent are fetched again on each get() through small adapter providers. The three
 * DoubleCheck-wrapped bindings (cartRoomDaoProvider, remoteCartSourceProvider,
 * cartRepositoryProvider) are built at most once per component. Every other binding yields a fresh
 * object on each request.
 */
package app.di8;

import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;

import dagger.internal.MapBuilder;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.norvilio.reg.spid35app.categories.ui.CategoriesFragment;
import com.norvilio.reg.spid35app.categories.ui.CategoriesFragmentInjector;
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;

import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.address.PairFactory;
import app.address.QuadFactory;
import app.cache.PresenterFactory;
import app.cache.ProductsMapStore;
import app.cart4.CartManager;
import app.categories.api.CounterStore;
import app.categories.processor.CategoriesProcessor;
import app.categories.processor.ProductListProcessor;
import app.categories.processor.ProductListProcessorFactory;
import app.categories.processor.ReaderFactory;
import app.categories.repository.CategoryService;
import app.category.remote.CategoriesApi;
import app.category.remote.DataFactory;
import app.category.remote.RemoteImpl;
import app.category.remote.WebServiceApi;
import categories.domain.GetCategoriesFromShortcutUseCase;
import categories.domain.GetCategoriesFromShortcutUseCaseFactory;
import categories.domain.GetCategoriesMapUseCase;
import categories.domain.GetCategoriesMapUseCaseFactory;
import categories.domain.GetCategoriesUseCase;
import categories.domain.GetCategoriesUseCaseFactory;
import categories.domain.GetProductsPaginationUseCase;
import categories.domain.GetProductsPaginationUseCaseFactory;
import categories.domain.GetSubcategoriesUseCase;
import categories.domain.GetSubcategoriesUseCaseFactory;
import categories.domain.SaveCategoriesMapUseCase;
import categories.domain.SaveCategoriesMapUseCaseFactory;
import app.common2.CommonDataProvider;
import app.common2.CommonDataProviderFactory;
import app.config2.UrlResolverFactory;
import app.data.repository.AddressRepository;
import app.datasource.CacheRemoteSource;
import app.di.factories.CategoriesViewModel;
import app.di.factories.ProductListViewModel;
import app.di.factories.ProviderFactory;
import app.di.factories.SecondaryProviderFactory;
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
import app.domain.LocaleCheckUseCase;
import app.domain.LocaleCheckUseCaseFactory;
import app.domain.ResetCachedInfoUseCase;
import app.fragment.FragmentInjector;
import app.home3.SetIsHomeDeprecatedUseCase;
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
import app.session.factory.AppPreferences;
import app.session.factory.SessionStoreFactory;
import ssl.SslDataLoaderFactory;
import app.viewmodel.ViewModelFactoryInjector;
import app.viewmodel2.ViewModelFactory;
import analytics.SpidAnalyticsLogger;
import ui.orderstatus.OrderStatusViewModel;
import ui.orderstatus.OrderStatusViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCategoriesComponent {
  private DaggerCategoriesComponent() {
  }

  // This is the only way in, because the outer constructor is private; callers get a
  // CategoriesComponent.Factory and never see the implementation type.
  public static CategoriesComponent.Factory builder() {
    return new Builder();
  }

  private static final class Builder implements CategoriesComponent.Factory {
    @Override
    public CategoriesComponent create(AppComponent appComponent) {
      // Fails with a NullPointerException before any provider is wired, so a missing parent is
      // caught when the component is created rather than during injection.
      Preconditions.checkNotNull(appComponent);
      // Each component gets its own CacheRemoteModule, which the two binding factories keep for
      // their module calls.
      return new CategoriesComponentImpl(new CacheRemoteModule(), appComponent);
    }
  }

  private static final class CategoriesComponentImpl implements CategoriesComponent {
    private final CategoriesComponentImpl categoriesComponentImpl = this;

    /**
     * The provider fields are assigned only in initialize. They stay null until the constructor
     * has run it.
     */
    private Provider<CommonDataProvider> sessionProvider;

    /**
     * Parent graph. The adapter providers and the inject helpers read Context, preferences,
     * repositories and stores from it on every call.
     */
    private final AppComponent appComponent;

    private Provider<GetSellerUseCase> repositoryProvider;

    private Provider<GetSellerLocalUseCase> interactorProvider;

    private Provider<ResetCachedInfoUseCase> navigatorProvider;

    private Provider<CategoriesProcessor> presenterProvider;

    private Provider<CategoriesViewModel> categoriesViewModelProvider;

    private Provider<LocaleCheckUseCase> stateProvider;

    private Provider<IsCountryPendingUseCase> sourceProvider;

    private Provider<IsChileCountryUseCase> mapperProvider;

    private Provider<GetProductsPaginationUseCase> loaderProvider;

    private Provider<SaveCategoriesMapUseCase> queryProvider;

    private Provider<GetCategoriesFromShortcutUseCase> cacheProvider;

    private Provider<ProductListProcessor> presenterProvider2;

    private Provider<ProductListViewModel> productListViewModelProvider;

    private Provider<GetSellerStrictlyLocalUseCase> dataSourceProvider;

    private Provider<CartManager> apiProvider;

    private Provider<OrderStatusViewModel> orderStatusViewModelProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Context> contextProvider;

    private Provider<SpidAnalyticsLogger> apiClientProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<ProductsMapStore> productsMapStoreProvider;

    private Provider<CounterStore> cartRoomDaoProvider;

    private Provider<WebServiceApi> coreServiceProvider;

    private Provider<CategoriesApi> categoriesApiProvider;

    private Provider<RemoteImpl> dataSourceProvider2;

    private Provider<CacheRemoteSource> remoteCartSourceProvider;

    private Provider<CategoryService> cartRepositoryProvider;

    private Provider<AddressRepository> commonRepositoryProvider;

    private Provider<GetConsumerLocalUseCase> repositoryProvider2;

    private Provider<GetConsumerUseCase> interactorProvider2;

    private Provider<GetLocaleLocalUseCase> navigatorProvider2;

    private Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

    private Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;

    private Provider<GetCategoriesMapUseCase> getCategoriesMapUseCaseProvider;

    private Provider<GetSubcategoriesUseCase> getSubcategoriesUseCaseProvider;

    private Provider<GetCommonDataLocalUseCase> commonDataLocalProvider;

    private Provider<GetAddressUseCase> repositoryProvider3;

    private Provider<GetAddressLocalUseCase> interactorProvider3;

    private Provider<RemoveSellerLocalUseCase> dataSourceProvider3;

    private Provider<SaveSellerLocalUseCase> localDataSourceProvider;

    private CategoriesComponentImpl(CacheRemoteModule cacheRemoteModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // Must run inside the constructor, because inject and the ViewModel map read the provider
      // fields that initialize sets.
      initialize(cacheRemoteModuleParam, appComponentParam);
    }

    private SpidAnalyticsLogger spidAnalyticsLogger() {
      // Calls the module method directly instead of going through apiClientProvider, so
      // provideClient runs again on every call, using the parent's current Context.
      return ApiClientFactory.provideClient(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CacheRemoteModule cacheRemoteModuleParam,
        final AppComponent appComponentParam) {
      // Order matters here. Each factory stores the provider object it is given, so a field must
      // be assigned before any line that passes it on. Moving a line above its inputs would hand
      // null to that factory, and the failure would only show when get() is called.
      this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponentParam);
      this.contextProvider = new ContextProvider(appComponentParam);
      this.apiClientProvider = ApiClientFactory.create(contextProvider);
      this.appPreferencesProvider = SessionStoreFactory.create(sharedPreferencesProvider, apiClientProvider);
      this.productsMapStoreProvider = PresenterFactory.create(appPreferencesProvider);
      // The raw cast lets the ProductsMapStore provider serve the CounterStore binding.
      // DoubleCheck makes it return a single instance for the life of this component.
      this.cartRoomDaoProvider = DoubleCheck.provider((Provider) productsMapStoreProvider);
      this.coreServiceProvider = CoreServiceFactory.create(contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create());
      // ContextBindingFactory.create returns an uncached factory, so each
      // categoriesApiProvider.get() calls provideCategoriesApi again.
      this.categoriesApiProvider = ContextBindingFactory.create(contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create());
      this.dataSourceProvider2 = DataFactory.create(coreServiceProvider, categoriesApiProvider);
      // The raw cast is needed because the declared parameter is a provider of
      // app.categories.api.CategoriesApi, not of RemoteImpl. Generic providers are invariant, so
      // the cast is required even if the types are related.
      this.remoteCartSourceProvider = ServiceBindingFactory.create(cacheRemoteModuleParam, cartRoomDaoProvider, (Provider) dataSourceProvider2);
      // The field is reassigned before the next line reads it, so the repository captures the
      // caching wrapper and shares one CacheRemoteSource per component.
      this.remoteCartSourceProvider = DoubleCheck.provider(remoteCartSourceProvider);
      this.cartRepositoryProvider = RepositoryBindingFactory.create(cacheRemoteModuleParam, remoteCartSourceProvider);
      // Wrapped for the same reason: every use case below that takes cartRepositoryProvider gets
      // the same CategoryService within this component.
      this.cartRepositoryProvider = DoubleCheck.provider(cartRepositoryProvider);
      // Like the other nested adapters, this one asks AppComponent on every get() and adds no
      // caching.
      this.commonRepositoryProvider = new ConfigProvider(appComponentParam);
      this.repositoryProvider2 = GetConsumerLocalUseCaseFactory.create(commonRepositoryProvider);
      this.interactorProvider2 = GetConsumerUseCaseFactory.create(repositoryProvider2);
      this.navigatorProvider2 = new ProfileProvider(appComponentParam);
      this.getCountryHeaderUseCaseProvider = GetCountryHeaderUseCaseFactory.create(navigatorProvider2);
      // The use case factories from here on are unscoped. Each ViewModel built later gets fresh
      // use case objects that all sit on the one shared repository.
      this.getCategoriesUseCaseProvider = GetCategoriesUseCaseFactory.create(cartRepositoryProvider, interactorProvider2, getCountryHeaderUseCaseProvider);
      this.getCategoriesMapUseCaseProvider = GetCategoriesMapUseCaseFactory.create(cartRepositoryProvider);
      this.getSubcategoriesUseCaseProvider = GetSubcategoriesUseCaseFactory.create(cartRepositoryProvider, interactorProvider2);
      this.commonDataLocalProvider = new LocalStorageProvider(appComponentParam);
      this.repositoryProvider3 = QuadFactory.create(commonRepositoryProvider, commonDataLocalProvider, getCountryHeaderUseCaseProvider, interactorProvider2);
      this.interactorProvider3 = PairFactory.create(commonRepositoryProvider, repositoryProvider3);
      this.dataSourceProvider3 = CacheFactory.create(commonRepositoryProvider);
      this.localDataSourceProvider = LoggerFactory.create(commonRepositoryProvider);
      this.sessionProvider = CommonDataProviderFactory.create(commonRepositoryProvider);
      // Takes seven inputs, and all of them must already be assigned. That is why sessionProvider
      // and the seller local sources are created just above.
      this.repositoryProvider = WorkspaceFactory.create(commonRepositoryProvider, getCountryHeaderUseCaseProvider, interactorProvider3, dataSourceProvider3, localDataSourceProvider, interactorProvider2, sessionProvider);
      this.interactorProvider = SessionFactory.create(commonRepositoryProvider, repositoryProvider, localDataSourceProvider);
      this.navigatorProvider = new StoreProvider(appComponentParam);
      // Both processors, this one and presenterProvider2 below, receive the parent adapters
      // navigatorProvider and contextProvider directly.
      this.presenterProvider = ReaderFactory.create(getCategoriesUseCaseProvider, getCategoriesMapUseCaseProvider, getSubcategoriesUseCaseProvider, interactorProvider, navigatorProvider, contextProvider);
      this.categoriesViewModelProvider = ProviderFactory.create(presenterProvider);
      // This starts a three-step chain: LocaleCheckUseCase feeds IsCountryPendingUseCase, which
      // feeds IsChileCountryUseCase. Only the pagination use case uses the result.
      this.stateProvider = LocaleCheckUseCaseFactory.create(navigatorProvider2);
      this.sourceProvider = IsCountryPendingUseCaseFactory.create(stateProvider);
      this.mapperProvider = IsChileCountryUseCaseFactory.create(sourceProvider);
      this.loaderProvider = GetProductsPaginationUseCaseFactory.create(cartRepositoryProvider, interactorProvider2, interactorProvider, getCountryHeaderUseCaseProvider, mapperProvider);
      this.queryProvider = SaveCategoriesMapUseCaseFactory.create(cartRepositoryProvider);
      this.cacheProvider = GetCategoriesFromShortcutUseCaseFactory.create(cartRepositoryProvider, interactorProvider2, getCountryHeaderUseCaseProvider);
      this.presenterProvider2 = ProductListProcessorFactory.create(loaderProvider, getCategoriesMapUseCaseProvider, queryProvider, cacheProvider, navigatorProvider, contextProvider);
      this.productListViewModelProvider = SecondaryProviderFactory.create(presenterProvider2);
      this.dataSourceProvider = AuthStateFactory.create(commonRepositoryProvider);
      this.apiProvider = new ClientProvider(appComponentParam);
      // The order status ViewModel combines the seller interactor, the strictly-local seller
      // source and the parent's cart repository.
      this.orderStatusViewModelProvider = OrderStatusViewModelFactory.create(interactorProvider, dataSourceProvider, apiProvider);
    }

    private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
      // Values are resolved at injection time, so each fragment instance gets its own logger call,
      // LocaleFlagChecker, use case and ViewModelFactory.
      CategoriesFragmentInjector.injectAnalyticsTracker(instance, spidAnalyticsLogger());
      LifecycleInjector.injectLocaleFlagChecker(instance, localeFlagChecker());
      // Throws a NullPointerException if the parent's getStoreLocal returns null; fields set by
      // the lines above stay set.
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      FragmentInjector.injectCartManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      FragmentInjector.injectSetHomeDeprecatedUseCase(instance, setHomeDeprecatedUseCase());
      // A new factory and map are built per injection. The map holds providers, so no ViewModel
      // exists until the factory is asked for one.
      ViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactory());
      // The loading dialog comes from SettingsFactory.provideSettings(), called directly with no
      // inputs.
      CategoriesFragmentInjector.injectLoadingDialogFragment(instance, SettingsFactory.provideSettings());
      CategoriesFragmentInjector.injectAnalyticsTracker(instance, spidAnalyticsLogger());
      return instance;
    }

    private LocaleFlagChecker localeFlagChecker() {
      // Builds a new checker on each call, wrapping the parent's getStoreLocal value.
      return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The keys are the three ViewModel classes this graph can build, and the raw casts let each
      // typed provider stand in as Provider<ViewModel>. A class outside these three has no entry.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(CategoriesViewModel.class, ((Provider) categoriesViewModelProvider)).put(ProductListViewModel.class, ((Provider) productListViewModelProvider)).put(OrderStatusViewModel.class, ((Provider) orderStatusViewModelProvider)).build();
    }

    private SetIsHomeDeprecatedUseCase setHomeDeprecatedUseCase() {
      // Built fresh on each injection from the parent's getCommonRepository.
      return new SetIsHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(CategoriesFragment categoriesFragment) {
      // The component entry point. All the work is done in injectCategoriesFragment, whose return
      // value is dropped here.
      injectCategoriesFragment(categoriesFragment);
    }

    /**
     * Each of the seven nested adapters below holds the parent and forwards one getter, checked
     * for null on every get().
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AppComponent appComponent;

      SharedPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        // A null from the parent throws here, at get() time, not when the adapter is constructed.
        return Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences());
      }
    }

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

    private static final class ConfigProvider implements Provider<AddressRepository> {
      private final AppComponent appComponent;

      ConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AddressRepository get() {
        // Exposes the parent's getCommonRepository as the AddressRepository binding that most
        // session and consumer use cases take.
        return Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository());
      }
    }

    private static final class ProfileProvider implements Provider<GetLocaleLocalUseCase> {
      private final AppComponent appComponent;

      ProfileProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocaleLocalUseCase get() {
        // Exposes getStoreLocal as the GetLocaleLocalUseCase binding. The same parent getter also
        // feeds LocaleFlagChecker and injectStore.
        return Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal());
      }
    }

    private static final class LocalStorageProvider implements Provider<GetCommonDataLocalUseCase> {
      private final AppComponent appComponent;

      LocalStorageProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetCommonDataLocalUseCase get() {
        // Exposes getSessionKeyStore as the GetCommonDataLocalUseCase input to QuadFactory.
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore());
      }
    }

    private static final class StoreProvider implements Provider<ResetCachedInfoUseCase> {
      private final AppComponent appComponent;

      StoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResetCachedInfoUseCase get() {
        // Exposes getUrlStore as the ResetCachedInfoUseCase binding given to both processors.
        return Preconditions.checkNotNullFromComponent(appComponent.getUrlStore());
      }
    }

    private static final class ClientProvider implements Provider<CartManager> {
      private final AppComponent appComponent;

      ClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartManager get() {
        // Exposes getCartRepository as the CartManager for the order status ViewModel;
        // injectCartManager reads the same getter directly.
        return Preconditions.checkNotNullFromComponent(appComponent.getCartRepository());
      }
    }
  }
}
