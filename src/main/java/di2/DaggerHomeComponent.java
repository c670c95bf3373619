/*
 * Wires the home feature's object graph with Dagger and injects it into HomeFragment and
 * PlpHomeFragment. builder() returns a factory whose create() takes the application-wide
 * AppComponent. The resulting HomeComponentImpl links its providers once, in initBindings, mostly
 * by chaining Factory.create() calls over small adapters that read objects from AppComponent.
 * Those providers feed three view models, which reach the fragments through a class-keyed map
 * inside a view-model factory. Many plain members are instead built fresh by small create methods
 * at each injection. Within this component only deepLinkSource and updateSource are wrapped in
 * DoubleCheck.
 */
package di2;

import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;

import android.content.Context;

import analytics.SpidAnalyticsLogger;
import androidx.lifecycle.ViewModel;
import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.address.PairFactory;
import app.address.QuadFactory;
import app.cart.usecase.GetDeliveryWindowsUseCase;
import app.cart4.CartManager;
import app.common2.CommonDataProvider;
import app.common2.CommonDataProviderFactory;
import app.config2.UrlResolverFactory;
import app.data.repository.AddressRepository;
import app.deeplink.usecase.GetDeeplinkUrlUseCase;
import app.deeplink.usecase.PrimaryServiceFactory;
import app.deeplink.usecase.SaveValueUseCase;
import app.deeplink.usecase.ServiceFactory;
import app.di.factories2.FiveDependencyFactory;
import app.di.factories2.GetAuthTokenUseCase;
import app.di.factories2.ProviderFactory;
import app.di.factories2.UpdateUserWithPrivacyPoliciesUseCase;
import app.di.providers2.HomeProcessor;
import app.di.providers2.HomeProcessorFactory;
import app.di.providers2.ProductListProcessor;
import app.di.providers2.ManagerFactory;
import app.di15.AppComponent;
import app.domain.CollectionOrCategoryUseCase;
import app.domain.CollectionOrCategoryUseCaseFactory;
import app.domain.FetchStringListUseCase;
import app.domain.FetchStringListUseCaseFactory;
import app.domain.FetchStringUseCase;
import app.domain.GetCategoriesUseCase;
import app.domain.GetCategoriesUseCaseFactory;
import app.domain.GetCategoryUseCase;
import app.domain.GetCategoryUseCaseFactory;
import app.domain.GetCollectionUseCase;
import app.domain.GetCollectionUseCaseFactory;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetLocaleLocalUseCase;
import app.domain.GetOrderDetailUseCase;
import app.domain.GetOrderDetailUseCaseFactory;
import app.domain.GetOrdersInCourseUseCase;
import app.domain.GetPersonalizeOrFrequentProductsUseCase;
import app.domain.GetPersonalizeOrFrequentProductsUseCaseFactory;
import app.domain.GetSimilarProductsUseCase;
import app.domain.GetSimilarProductsUseCaseFactory;
import app.domain.IsArgentinaOrBrazilUseCase;
import app.domain.IsChileCountryUseCase;
import app.domain.IsChileCountryUseCaseFactory;
import app.domain.IsCountryCachedUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryMismatchUseCaseFactory;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryPendingUseCaseFactory;
import app.domain.IsCountryValidUseCase;
import app.domain.LocaleCheckUseCase;
import app.domain.LocaleCheckUseCaseFactory;
import app.domain.ResetCachedInfoUseCase;
import app.domain.SaveSessionUseCase;
import app.domain.SaveSessionUseCaseFactory;
import app.domain.SaveUserDataUseCase;
import app.domain.SaveUserDataUseCaseFactory;
import app.domain.SetFlagUseCase;
import app.domain.SetFlagUseCaseFactory;
import app.encoding.KeyGenerator;
import app.home.CheckFlagUseCase;
import app.home.SingleDepFactoryC;
import app.home.GetHomeUseCase;
import app.home.QuadDepsFactory;
import app.home.UpdateFlagUseCase;
import app.home.SingleDepFactoryB;
import app.home.ValueConverter;
import app.home.SingleDepServiceFactory;
import app.home3.GetIsHomeDeprecatedUseCase;
import app.home3.ReadAndClearHomeDeprecatedUseCase;
import app.home3.SetHomeVisibilityUseCase;
import app.home3.SetIsHomeDeprecatedUseCase;
import app.home5.HomeRemoteImpl;
import app.home5.HomeWebService;
import app.inject.session.AuthStateFactory;
import app.inject.session.CacheFactory;
import app.inject.session.GetSellerLocalUseCase;
import app.inject.session.GetSellerStrictlyLocalUseCase;
import app.inject.session.GetSellerUseCase;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.SaveSellerLocalUseCase;
import app.inject.session.SessionFactory;
import app.inject.session.WorkspaceFactory;
import ssl.SslDataLoaderFactory;
import app.user.GetFullUserLocalUseCase;
import user.GetFullUserLocalUseCaseFactory;
import app.user.GetFullUserUseCase;
import user.GetFullUserUseCaseFactory;
import app.user.SaveUserLocalUseCase;
import user.SaveUserLocalUseCaseFactory;
import app.user.SaveUserStringUseCase;
import user.SaveUserStringUseCaseFactory;
import app.user.UpdateUserUseCase;
import user.UpdateUserUseCaseFactory;
import app.user.UpdateUserWithTermsAndConditionsUseCase;
import user.UpdateUserWithTermsAndConditionsUseCaseFactory;
import app.viewmodel.ViewModelFactoryInjector;
import com.norvilio.reg.spid35app.domain.remoteconfig.AbandonedCartNotificationReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.AbandonedCartNotificationReaderFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase;
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCaseFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.IntegerListReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.IntegerListReaderFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReaderFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.SaveConfigListUseCase;
import com.norvilio.reg.spid35app.domain.remoteconfig.SecondaryFlagReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.SecondaryFlagReaderFactory;
import com.norvilio.reg.spid35app.home.ui.HomeFragment;
import com.norvilio.reg.spid35app.home.ui.HomeFragmentMembersInjector;
import com.norvilio.reg.spid35app.home.ui.PlpHomeFragment;
import com.norvilio.reg.spid35app.home.ui.PlpHomeFragmentMembersInjector;
import home.remote.HomeService;
import home.viewmodel.HomeViewModel;
import home.viewmodel.SingleDepFactory;
import home.viewmodel.PlpHomeViewModel;
import home.viewmodel.SecondSingleDepFactory;
import remote.provider.RemoteProvider;
import app.di6.ProductRepositoryImpl;
import ui.orderstatus.OrderStatusViewModel;
import ui.orderstatus.OrderStatusViewModelFactory;
import notifyalarm.NotifyAlarmBaseFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerHomeComponent {
  private DaggerHomeComponent() {
  }

  /**
   * Returns a new, stateless builder on each call, so callers may hold or discard it freely.
   */
  public static HomeComponent.Factory builder() {
    return new HomeComponentBuilder();
  }

  private static final class HomeComponentBuilder implements HomeComponent.Factory {
    @Override
    public HomeComponent create(AppComponent appComponent) {
      // Throws NullPointerException at once for a null appComponent, instead of later from inside
      // some provider's get().
      Preconditions.checkNotNull(appComponent);
      // A new RepositoryProvidersModule per component means each component gets its own
      // DoubleCheck caches for the deep-link and update sources; two components never share those
      // objects.
      return new HomeComponentImpl(new RepositoryProvidersModule(), appComponent);
    }
  }

  private static final class HomeComponentImpl implements HomeComponent {
    private final HomeComponentImpl self = this;

    /**
     * Read by the create and inject methods each time they run; the adapter classes keep their own
     * reference to the same object.
     */
    private final AppComponent appComponent;

    /**
     * This and every Provider field below are assigned only in initBindings, which the constructor
     * calls; before that they are null.
     */
    private Provider<Context> appContext;

    private Provider<AddressRepository> appState;

    private Provider<GetLocaleLocalUseCase> localeLocalSource;

    private Provider<GetCountryHeaderUseCase> networkSource;

    private Provider<GetCommonDataLocalUseCase> storageSource;

    private Provider<GetConsumerLocalUseCase> deviceSource;

    private Provider<GetConsumerUseCase> preferenceStore;

    private Provider<GetFullUserUseCase> catalogSource;

    private Provider<GetFullUserLocalUseCase> catalogCache;

    private Provider<UpdateUserWithTermsAndConditionsUseCase> catalogIndex;

    private Provider<UpdateUserWithPrivacyPoliciesUseCase> layoutSource;

    private Provider<FetchStringUseCase> dataSource;

    private Provider<UpdateUserUseCase> rewardsSource;

    private Provider<SaveUserStringUseCase> pricingSource;

    private Provider<GetAuthTokenUseCase> fragmentSource;

    private Provider<HomeWebService> webSource;

    private Provider<HomeRemoteImpl> webRouter;

    private Provider<RemoteProvider> deepLinkSource;

    private Provider<HomeService> updateSource;

    private Provider<GetAddressUseCase> pushSource;

    private Provider<GetAddressLocalUseCase> pushRegistry;

    private Provider<RemoveSellerLocalUseCase> loyaltySource;

    private Provider<SaveSellerLocalUseCase> loyaltyStore;

    private Provider<CommonDataProvider> bridgeSource;

    private Provider<GetSellerUseCase> nutritionSource;

    private Provider<GetSellerLocalUseCase> authRepository;

    private Provider<GetHomeUseCase> cartRouter;

    private Provider<GetSellerStrictlyLocalUseCase> accountService;

    private Provider<GetOrdersInCourseUseCase> ordersInCourseSource;

    private Provider<SaveUserLocalUseCase> saveUserLocalSource;

    private Provider<LocaleCheckUseCase> localeCheckSource;

    private Provider<IsCountryPendingUseCase> countryPendingSource;

    private Provider<IsChileCountryUseCase> chileCountrySource;

    private Provider<GetCollectionUseCase> collectionSource;

    private Provider<GetCategoryUseCase> categorySource;

    private Provider<CollectionOrCategoryUseCase> collectionOrCategorySource;

    private Provider<ResetCachedInfoUseCase> orderDetailSource;

    private Provider<SaveUserDataUseCase> saveUserDataSource;

    private Provider<KeyGenerator> keyGeneratorSource;

    private Provider<ValueConverter> valueConverterSource;

    private Provider<GetCategoriesUseCase> categoriesSource;

    private Provider<SetFlagUseCase> setFlagSource;

    private Provider<SaveValueUseCase> trackingSource;

    private Provider<GetDeeplinkUrlUseCase> trackingReporter;

    private Provider<FetchStringListUseCase> fetchStringListSource;

    private Provider<SaveSessionUseCase> saveSessionSource;

    private Provider<GetDeliveryWindowsUseCase> permissionSource;

    private Provider<GetPersonalizeOrFrequentProductsUseCase> personalizedProductsSource;

    private Provider<FetchCurrentCountryConfigsUseCase> remoteConfigFetcher;

    private Provider<IntegerListReader> remoteConfigStore;

    private Provider<PrimaryFlagReader> remoteConfigCache;

    private Provider<IsCountryMismatchUseCase> countryMismatchSource;

    private Provider<CheckFlagUseCase> checkFlagSource;

    private Provider<UpdateFlagUseCase> updateFlagSource;

    private Provider<SecondaryFlagReader> flagSource;

    private Provider<GetOrderDetailUseCase> resetCachedInfoSource;

    private Provider<CartManager> logSource;

    private Provider<AbandonedCartNotificationReader> remoteConfigSource;

    private Provider<HomeProcessor> menuSource;

    /**
     * One of the three providers placed into the view-model map; it is not wrapped in DoubleCheck
     * here, so this component does not cache what it returns.
     */
    private Provider<HomeViewModel> homeViewModel;

    private Provider<GetSimilarProductsUseCase> cartViewSource;

    private Provider<ProductListProcessor> menuViewSource;

    private Provider<PlpHomeViewModel> plpViewModel;

    private Provider<OrderStatusViewModel> checkoutViewModel;

    /**
     * Resolves the context from AppComponent on each call and passes it to StorageFactory;
     * injectHomeFragment calls this twice, so two members come from two separate provideStorage
     * calls.
     */
    private SpidAnalyticsLogger provideStorage() {
      return StorageFactory.provideStorage(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Combines the common repository with a SetIsHomeDeprecatedUseCase from a fresh
     * createEventTracker() call, so it never shares the instance injected at the NotifyAlarm step.
     */
    private ReadAndClearHomeDeprecatedUseCase createTracker() {
      return new ReadAndClearHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()), createEventTracker());
    }

    /**
     * Links the providers in dependency order. Each create() call captures the current value of
     * the fields it is given, so a line moved above the assignment of a field it uses would store
     * null and fail only when get() is called later.
     */
    private void initBindings(RepositoryProvidersModule component,
        AppComponent appComponent) {
      // Adapters turn AppComponent getters into Providers so objects from the parent component can
      // join the chains below; each get() calls the getter again.
      this.appContext = new ContextProvider(appComponent);
      this.appState = new AppStateProvider(appComponent);
      this.localeLocalSource = new ConfigProvider(appComponent);
      // networkSource, storageSource and preferenceStore, assigned from here on, are passed to
      // many later factories, so they must stay ahead of those lines.
      this.networkSource = GetCountryHeaderUseCaseFactory.create(localeLocalSource);
      this.storageSource = new StorageProvider(appComponent);
      this.deviceSource = GetConsumerLocalUseCaseFactory.create(appState);
      this.preferenceStore = GetConsumerUseCaseFactory.create(deviceSource);
      this.catalogSource = GetFullUserUseCaseFactory.create(appState, networkSource, storageSource, preferenceStore);
      this.catalogCache = GetFullUserLocalUseCaseFactory.create(appState);
      this.catalogIndex = UpdateUserWithTermsAndConditionsUseCaseFactory.create(catalogCache, appState, networkSource, storageSource, preferenceStore);
      // Takes the same five providers as the terms-and-conditions factory above, but yields the
      // privacy-policies use case.
      this.layoutSource = FiveDependencyFactory.create(catalogCache, appState, networkSource, storageSource, preferenceStore);
      this.dataSource = new DataProvider(appComponent);
      this.rewardsSource = UpdateUserUseCaseFactory.create(appState, networkSource, storageSource, preferenceStore, dataSource);
      this.pricingSource = SaveUserStringUseCaseFactory.create(appState);
      this.fragmentSource = ProviderFactory.create(appState);
      // The URL resolver and SSL loader factories go in as providers, so their objects are made
      // whenever webSource.get() runs; WebSourceFactory itself caches nothing.
      this.webSource = WebSourceFactory.create(appContext, UrlResolverFactory.create(), SslDataLoaderFactory.create());
      // Written with its full name because ServiceFactory from app.deeplink.usecase is already
      // imported for trackingSource.
      this.webRouter = app.home5.ServiceFactory.create(webSource);
      // DoubleCheck keeps the first result, so the module's provideFactory and the web-service
      // chain beneath it run at most once per component.
      this.deepLinkSource = DoubleCheck.provider(DeepLinkSourceFactory.create(component, (Provider) webRouter));
      // Also cached, and built on the cached deepLinkSource: however often updateSource.get() is
      // called, provideUseCase runs once and receives that single RemoteProvider.
      this.updateSource = DoubleCheck.provider(UpdateSourceFactory.create(component, deepLinkSource));
      this.pushSource = QuadFactory.create(appState, storageSource, networkSource, preferenceStore);
      this.pushRegistry = PairFactory.create(appState, pushSource);
      this.loyaltySource = CacheFactory.create(appState);
      // Written with its full name to keep it apart from di2.LoggerFactory, which
      // injectHomeFragment uses without qualification.
      this.loyaltyStore = app.inject.session.LoggerFactory.create(appState);
      this.bridgeSource = CommonDataProviderFactory.create(appState);
      // Needs pushRegistry, loyaltySource, loyaltyStore and bridgeSource, which is why those are
      // assigned just above; authRepository and cartRouter then build on nutritionSource.
      this.nutritionSource = WorkspaceFactory.create(appState, networkSource, pushRegistry, loyaltySource, loyaltyStore, preferenceStore, bridgeSource);
      this.authRepository = SessionFactory.create(appState, nutritionSource, loyaltyStore);
      // The only place the cached updateSource enters the graph.
      this.cartRouter = QuadDepsFactory.create(updateSource, preferenceStore, networkSource, authRepository);
      this.accountService = AuthStateFactory.create(appState);
      this.ordersInCourseSource = new OrdersInCourseProvider(appComponent);
      this.saveUserLocalSource = SaveUserLocalUseCaseFactory.create(appState);
      // Locale chain: localeLocalSource feeds localeCheckSource, then countryPendingSource, then
      // chileCountrySource, and the collection and category factories below need the last one.
      this.localeCheckSource = LocaleCheckUseCaseFactory.create(localeLocalSource);
      this.countryPendingSource = IsCountryPendingUseCaseFactory.create(localeCheckSource);
      this.chileCountrySource = IsChileCountryUseCaseFactory.create(countryPendingSource);
      this.collectionSource = GetCollectionUseCaseFactory.create(appState, authRepository, preferenceStore, networkSource, chileCountrySource);
      this.categorySource = GetCategoryUseCaseFactory.create(appState, authRepository, preferenceStore, networkSource, chileCountrySource);
      // Combines both lookups; collectionSource is also reused later by menuViewSource.
      this.collectionOrCategorySource = CollectionOrCategoryUseCaseFactory.create(collectionSource, categorySource);
      this.orderDetailSource = new OrderDetailProvider(appComponent);
      this.saveUserDataSource = SaveUserDataUseCaseFactory.create(appState);
      this.keyGeneratorSource = new KeyGeneratorProvider(appComponent);
      this.valueConverterSource = SingleDepServiceFactory.create(keyGeneratorSource);
      this.categoriesSource = GetCategoriesUseCaseFactory.create(appState);
      this.setFlagSource = SetFlagUseCaseFactory.create(appState);
      this.trackingSource = ServiceFactory.create(appState);
      this.trackingReporter = PrimaryServiceFactory.create(appState);
      this.fetchStringListSource = FetchStringListUseCaseFactory.create(appState);
      this.saveSessionSource = SaveSessionUseCaseFactory.create(appState);
      this.permissionSource = new DeliveryWindowsProvider(appComponent);
      this.personalizedProductsSource = GetPersonalizeOrFrequentProductsUseCaseFactory.create(appState, networkSource, preferenceStore, authRepository, storageSource);
      // remoteConfigFetcher feeds four readers (remoteConfigStore, remoteConfigCache, flagSource
      // and remoteConfigSource) and is also passed straight to HomeProcessorFactory.
      this.remoteConfigFetcher = FetchCurrentCountryConfigsUseCaseFactory.create(localeLocalSource);
      this.remoteConfigStore = IntegerListReaderFactory.create(remoteConfigFetcher);
      this.remoteConfigCache = PrimaryFlagReaderFactory.create(remoteConfigFetcher);
      this.countryMismatchSource = IsCountryMismatchUseCaseFactory.create(localeCheckSource);
      this.checkFlagSource = SingleDepFactoryC.create(appState);
      this.updateFlagSource = SingleDepFactoryB.create(appState);
      this.flagSource = SecondaryFlagReaderFactory.create(remoteConfigFetcher);
      this.resetCachedInfoSource = GetOrderDetailUseCaseFactory.create(appState, deviceSource, networkSource, storageSource, localeLocalSource);
      this.logSource = new LogProvider(appComponent);
      this.remoteConfigSource = AbandonedCartNotificationReaderFactory.create(remoteConfigFetcher);
      // Passes 39 providers into HomeProcessorFactory, so this line has to stay after the
      // assignment of every one of them.
      this.menuSource = HomeProcessorFactory.create(appContext, catalogSource, catalogCache, catalogIndex, layoutSource,
          rewardsSource, pricingSource, fragmentSource, cartRouter, pushRegistry, storageSource, authRepository,
          accountService, loyaltySource, ordersInCourseSource, saveUserLocalSource, collectionOrCategorySource,
          orderDetailSource, setFlagSource, valueConverterSource, categoriesSource, saveSessionSource, trackingSource,
          trackingReporter, fetchStringListSource, saveUserDataSource, permissionSource, personalizedProductsSource,
          remoteConfigStore, remoteConfigCache, countryMismatchSource, countryPendingSource, checkFlagSource,
          updateFlagSource, remoteConfigSource, resetCachedInfoSource, logSource, remoteConfigFetcher, flagSource);
      // The home view model depends on menuSource alone, so it reaches the whole list above
      // through that single provider.
      this.homeViewModel = SingleDepFactory.create(menuSource);
      this.cartViewSource = GetSimilarProductsUseCaseFactory.create(appState, networkSource, preferenceStore, authRepository, storageSource);
      // The PLP path reuses collectionSource, orderDetailSource and personalizedProductsSource
      // from the home path and adds cartViewSource and appContext.
      this.menuViewSource = ManagerFactory.create(collectionSource, orderDetailSource, personalizedProductsSource, cartViewSource, appContext);
      this.plpViewModel = SecondSingleDepFactory.create(menuViewSource);
      // Shares authRepository and accountService with the home processor; logSource reads the cart
      // repository from AppComponent.
      this.checkoutViewModel = OrderStatusViewModelFactory.create(authRepository, accountService, logSource);
    }

    /**
     * Sets members through the generated injector methods in a fixed order: three shared base
     * injectors first, then the fragment's own members. Most values are built on the spot by the
     * create methods below, so each injection gets new instances, while the view-model map wraps
     * the component's long-lived providers.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      LifecycleInjector.injectAnalyticsHelper(instance, provideStorage());
      LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfigLoader());
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      // createEventTracker() runs again inside createTracker() further down, so this fragment
      // receives two separate SetIsHomeDeprecatedUseCase objects.
      NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createEventTracker());
      ViewModelFactoryInjector.injectViewModelFactory(instance, createViewModelHolder());
      // FeatureFlagsFactory, UpdaterFactory and LoggerFactory are called through their static
      // methods, so these members come straight from ServicesModule with no Provider in between.
      HomeFragmentMembersInjector.injectLoadingDialogFragment(instance, FeatureFlagsFactory.provideFeatureFlags());
      HomeFragmentMembersInjector.injectSessionStore(instance, provideStorage());
      HomeFragmentMembersInjector.injectSchedulers(instance, UpdaterFactory.provideUpdater());
      HomeFragmentMembersInjector.injectIsHomeDeprecatedUseCase(instance, createTracker());
      HomeFragmentMembersInjector.injectGetIsHomeDeprecatedUseCase(instance, createAnalytics());
      HomeFragmentMembersInjector.injectSetHomeVisibilityUseCase(instance, createScreenTracker());
      HomeFragmentMembersInjector.injectSaveConfigListUseCase(instance, createRemoteConfigGate());
      // ProductRepositoryImpl is built here with no arguments, once per injection.
      HomeFragmentMembersInjector.injectAnalyticsTracker2(instance, new ProductRepositoryImpl());
      HomeFragmentMembersInjector.injectConfig(instance, LoggerFactory.provideLogger());
      HomeFragmentMembersInjector.injectIsBrazilCurrentCountry(instance, createCarousel());
      HomeFragmentMembersInjector.injectProfileRepository(instance, createRecommendations());
      HomeFragmentMembersInjector.injectIsPeruCurrentCountry(instance, createFooter());
      HomeFragmentMembersInjector.injectIsChileCurrentCountry(instance, createHeader());
      // Counting locale checks: createCarousel, createRecommendations, createFooter and
      // createHeader each build one LocaleCheckUseCase, and createViewModelFactory builds two
      // more, so one HomeFragment injection creates six.
      HomeFragmentMembersInjector.injectSearchHistory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Repeats the first six injections of injectHomeFragment, then sets two members of its own;
     * provideStorage runs twice here as well.
     */
    private PlpHomeFragment injectPlpHomeFragment(PlpHomeFragment instance) {
      LifecycleInjector.injectAnalyticsHelper(instance, provideStorage());
      LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfigLoader());
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      NotifyAlarmBaseFragmentInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(instance, createEventTracker());
      ViewModelFactoryInjector.injectViewModelFactory(instance, createViewModelHolder());
      PlpHomeFragmentMembersInjector.injectLoadingDialogFragment(instance, FeatureFlagsFactory.provideFeatureFlags());
      PlpHomeFragmentMembersInjector.injectAnalyticsLogger(instance, provideStorage());
      return instance;
    }

    private LocaleFlagChecker createRemoteConfigLoader() {
      // Reads the same store-local getter used by createSettings and the ConfigProvider adapter.
      return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    private IsCountryValidUseCase createRecommendations() {
      // Like createCarousel, createHeader and createFooter, this wraps its own new
      // LocaleCheckUseCase; none of the four shares one.
      return new IsCountryValidUseCase(createSettings());
    }

    private IsCountryMismatchUseCase createCarousel() {
      // Built directly, not through countryMismatchSource, so the fragment's instance is separate
      // from the one passed to HomeProcessorFactory.
      return new IsCountryMismatchUseCase(createSettings());
    }

    private IsCountryPendingUseCase createHeader() {
      // Built directly, not through countryPendingSource, so it is separate from the provider-made
      // instance in the home graph.
      return new IsCountryPendingUseCase(createSettings());
    }

    private IsCountryCachedUseCase createFooter() {
      return new IsCountryCachedUseCase(createSettings());
    }

    /**
     * Maps each view-model class to its provider. The map is rebuilt on every call, but the three
     * providers in it are component fields, so a lookup by class reaches the same provider each
     * time; newMapBuilder(3) sizes it for exactly these entries.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
          .put(HomeViewModel.class, (Provider) homeViewModel)
          .put(PlpHomeViewModel.class, (Provider) plpViewModel)
          .put(OrderStatusViewModel.class, (Provider) checkoutViewModel)
          .build();
    }

    /**
     * This method and the three below each build a new use case around the common repository,
     * which is checked for null again on every call.
     */
    private GetIsHomeDeprecatedUseCase createAnalytics() {
      return new GetIsHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    private SaveConfigListUseCase createRemoteConfigGate() {
      return new SaveConfigListUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    private SetIsHomeDeprecatedUseCase createEventTracker() {
      return new SetIsHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    private SetHomeVisibilityUseCase createScreenTracker() {
      return new SetHomeVisibilityUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    /**
     * Combines fresh country-valid and country-mismatch checks, which adds two LocaleCheckUseCase
     * objects per call.
     */
    private IsArgentinaOrBrazilUseCase createViewModelFactory() {
      return new IsArgentinaOrBrazilUseCase(createRecommendations(), createCarousel());
    }

    private LocaleCheckUseCase createSettings() {
      // Reads the store-local object from AppComponent on each call and throws
      // NullPointerException if the getter returns null.
      return new LocaleCheckUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    private app.viewmodel2.ViewModelFactory createViewModelHolder() {
      // Wraps a newly built view-model map; both fragments receive this factory through
      // ViewModelFactoryInjector.
      return new app.viewmodel2.ViewModelFactory(viewModelProviders());
    }

    @Override
    public void injectHome(HomeFragment instance) {
      // Returns nothing: the fragment passed in is changed in place.
      injectHomeFragment(instance);
    }

    @Override
    public void injectPlpHome(PlpHomeFragment instance) {
      injectPlpHomeFragment(instance);
    }

    private HomeComponentImpl(RepositoryProvidersModule component, AppComponent appComponentParam) {
      // appComponent is stored before initBindings runs; the adapters receive it as an argument,
      // while the create methods used later read this field.
      this.appComponent = appComponentParam;
      initBindings(component, appComponentParam);
    }

    /**
     * Each adapter below keeps the AppComponent and calls one of its getters on every get(),
     * caching nothing and throwing NullPointerException when the getter returns null.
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

    private static final class AppStateProvider implements Provider<AddressRepository> {
      private final AppComponent component;

      AppStateProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public AddressRepository get() {
        // appState reads getCommonRepository(), the repository that many factories in initBindings
        // take first.
        return Preconditions.checkNotNullFromComponent(component.getCommonRepository());
      }
    }

    private static final class ConfigProvider implements Provider<GetLocaleLocalUseCase> {
      private final AppComponent component;

      ConfigProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public GetLocaleLocalUseCase get() {
        // localeLocalSource reads getStoreLocal(), the object createSettings and
        // createRemoteConfigLoader also use.
        return Preconditions.checkNotNullFromComponent(component.getStoreLocal());
      }
    }

    private static final class StorageProvider implements Provider<GetCommonDataLocalUseCase> {
      private final AppComponent component;

      StorageProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public GetCommonDataLocalUseCase get() {
        // storageSource reads getSessionKeyStore().
        return Preconditions.checkNotNullFromComponent(component.getSessionKeyStore());
      }
    }

    private static final class DataProvider implements Provider<FetchStringUseCase> {
      private final AppComponent component;

      DataProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public FetchStringUseCase get() {
        // dataSource reads getSessionKeyLocal(); rewardsSource is its only user.
        return Preconditions.checkNotNullFromComponent(component.getSessionKeyLocal());
      }
    }

    private static final class OrdersInCourseProvider implements Provider<GetOrdersInCourseUseCase> {
      private final AppComponent component;

      OrdersInCourseProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public GetOrdersInCourseUseCase get() {
        // ordersInCourseSource reads getAddressLocal().
        return Preconditions.checkNotNullFromComponent(component.getAddressLocal());
      }
    }

    private static final class OrderDetailProvider implements Provider<ResetCachedInfoUseCase> {
      private final AppComponent component;

      OrderDetailProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public ResetCachedInfoUseCase get() {
        // orderDetailSource reads getUrlStore().
        return Preconditions.checkNotNullFromComponent(component.getUrlStore());
      }
    }

    private static final class KeyGeneratorProvider implements Provider<KeyGenerator> {
      private final AppComponent component;

      KeyGeneratorProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public KeyGenerator get() {
        // keyGeneratorSource reads getAnalyticsStore(), which feeds valueConverterSource.
        return Preconditions.checkNotNullFromComponent(component.getAnalyticsStore());
      }
    }

    private static final class DeliveryWindowsProvider implements Provider<GetDeliveryWindowsUseCase> {
      private final AppComponent component;

      DeliveryWindowsProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public GetDeliveryWindowsUseCase get() {
        // permissionSource reads getRemoteConfig().
        return Preconditions.checkNotNullFromComponent(component.getRemoteConfig());
      }
    }

    /* The app component has no secondary flag reader: flagSource is built from remoteConfigFetcher.
    private static final class SecondaryFlagReaderProvider implements Provider<SecondaryFlagReader> {
      private final AppComponent component;

      SecondaryFlagReaderProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public SecondaryFlagReader get() {
        return Preconditions.checkNotNullFromComponent(component.getSecondaryFlagReader());
      }
    }
    */

    private static final class LogProvider implements Provider<CartManager> {
      private final AppComponent component;

      LogProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public CartManager get() {
        // logSource reads getCartRepository(), the same getter that injectCommonCart uses in both
        // inject methods.
        return Preconditions.checkNotNullFromComponent(component.getCartRepository());
      }
    }
  }
}
