/*
 * Builds the orders feature's dependency graph on top of an AppComponent and injects three
 * fragments from it. factory().create() checks the AppComponent, pairs it with a new DataModule
 * and runs initialize(), which assigns every Provider field once, in dependency order. The inject
 * methods then set each fragment's members from AppComponent getters and from private provide
 * methods that build fresh objects on each call. They also pass a ViewModelFactory whose map
 * points at the view model providers from initialize(). Those Provider fields are state shared by
 * all later injections through the same component.
 */
package app.orders.di;

import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;
import notifyalarm.NotifyAlarmBaseFragmentInjector;

import dagger.internal.MapBuilder;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import analytics.SpidAnalyticsLogger;

import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.address.PairFactory;
import app.address.QuadFactory;


import app.common2.CommonDataProvider;
import app.common2.CommonDataProviderFactory;

import app.config2.UrlResolverFactory;

import app.data.repository.AddressRepository;

import app.di.repository2.OrdersApi;
import app.di.repository2.RemoteImpl;
import app.di.repository2.RepositoryFactory;

import app.di13.SendVtexEventUseCase;
import app.di13.ServiceFactory;

import app.di15.AppComponent;

import app.domain.FetchStringListUseCase;
import app.domain.FetchStringListUseCaseFactory;
import app.domain.GetAppRatingInfoUseCase;
import app.domain.GetAppRatingInfoUseCaseFactory;
import app.domain.GetCategoriesUseCase;
import app.domain.GetCategoriesUseCaseFactory;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetFaqPolicyTermsUseCase;
import app.domain.GetLocaleLocalUseCase;
import app.domain.GetOrderDetailUseCase;
import app.domain.GetOrdersInCourseUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.LocaleCheckUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.domain.SaveAppRatingInfoUseCase;
import app.domain.SaveAppRatingInfoUseCaseFactory;
import app.domain.SaveCountryUseCase;
import app.domain.SaveCountryUseCaseFactory;
import app.domain.SaveSessionUseCase;
import app.domain.SaveSessionUseCaseFactory;
import app.domain.SaveUserDataUseCase;
import app.domain.SaveUserDataUseCaseFactory;
import app.domain.SaveValueUseCase;
import app.domain.SaveValueUseCaseFactory;
import app.domain.GetOrderDetailUseCaseFactory;

import app.factory.network.NetworkClientFactory;
import app.factory.network.SseOrderEventRepository;

import app.home3.SetIsHomeDeprecatedUseCase;

import app.inject.session.CacheFactory;
import app.inject.session.GetSellerLocalUseCase;
import app.inject.session.GetSellerUseCase;
import app.inject.session.LoggerFactory;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.SaveSellerLocalUseCase;
import app.inject.session.SessionFactory;
import app.inject.session.WorkspaceFactory;

import app.injection4.CancelOrderFormProcessor;
import app.injection4.ConfigServiceFactory;
import app.injection4.OrderDetailProcessor;
import app.injection4.OrdersProcessor;
import app.injection4.ReportServiceFactory;
import app.injection4.SessionServiceFactory;

import app.orders.CancelOrderUseCase;
import app.orders.CancelOrderUseCaseFactory;
import app.orders.ClearOrdersUseCase;
import app.orders.ClearOrdersUseCaseFactory;
import app.orders.GetOrdersUseCase;
import app.orders.GetOrdersUseCaseFactory;
import app.orders.GetSseEventsFlowUseCase;
import app.orders.GetSseEventsFlowUseCaseFactory;

import app.orders2.CancelOrderFormUseCase;
import app.orders2.CancelOrderFormUseCaseFactory;
import app.orders2.OrdersRepository;

import ssl.SslDataLoaderFactory;

import app.user.GetFullUserLocalUseCase;
import user.GetFullUserLocalUseCaseFactory;
import app.user.GetFullUserUseCase;
import user.GetFullUserUseCaseFactory;

import app.viewmodel2.ViewModelFactory;

import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase;
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCaseFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.FindLocaleConfigUseCase;
import com.norvilio.reg.spid35app.domain.remoteconfig.FindLocaleConfigUseCaseFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.IntegerValueReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.IntegerValueReaderFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.domain.remoteconfig.ConfigListReader;
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.CancelOrderFormViewModel;
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.OrderDetailViewModel;
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.OrdersDetailViewModelFactory;
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.OrdersListViewModelFactory;
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.OrdersSummaryViewModelFactory;
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.OrdersViewModel;
import com.norvilio.reg.spid35app.orders.ui.CancelOrderFormFragment;
import com.norvilio.reg.spid35app.orders.ui.CancelOrderFormFragmentInjector;
import com.norvilio.reg.spid35app.orders.ui.OrderDetailFragment;
import com.norvilio.reg.spid35app.orders.ui.OrderDetailFragmentInjector;
import com.norvilio.reg.spid35app.orders.ui.OrdersFragment;
import com.norvilio.reg.spid35app.orders.ui.OrdersFragmentInjector;

import java.util.Map;

import javax.inject.Provider;

import remotedata.RemoteProvider;

/**
 * Entry point for the orders object graph. It cannot be instantiated; only factory() is exposed.
 */
public final class OrdersComponents {
  private OrdersComponents() {
  }

  /**
   * Each call returns a new builder holding no state; the graph itself is only created by that
   * builder's create().
   */
  public static OrdersComponent.Factory factory() {
    return new ComponentBuilder();
  }

  /**
   * Holds no fields, so one builder can create any number of independent components.
   */
  private static final class ComponentBuilder implements OrdersComponent.Factory {
    @Override
    public OrdersComponent create(AppComponent appComponent) {
      // A null AppComponent fails here with a NullPointerException, before any wiring, rather than
      // later inside some provider's get().
      Preconditions.checkNotNull(appComponent);
      // A new DataModule per component means each component calls the provides methods on its own
      // module object.
      return new OrdersComponentImpl(new DataModule(), appComponent);
    }
  }

  /**
   * Holds the wired Provider fields for one component. They are assigned only in initialize() and
   * read by the provide and inject methods, so an instance is usable only after its constructor
   * returns.
   */
  private static final class OrdersComponentImpl implements OrdersComponent {
    private final OrdersComponentImpl self = this;

    /**
     * Source of every object this graph does not build itself; the provide methods, the inject
     * methods and each nested Provider class all read it.
     */
    private final AppComponent appComponent;

    /**
     * Passed to ContextFactory, NetworkClientFactory and all three processor factories.
     */
    private Provider<Context> contextProvider;

    /**
     * Consumed only by the OrdersProcessor factory.
     */
    private Provider<GetOrdersInCourseUseCase> getOrdersInCourseUseCase;

    private Provider<RemoveSellerLocalUseCase> removeSellerLocalUseCase;

    private Provider<SaveSellerLocalUseCase> saveSellerLocalUseCase;

    private Provider<CommonDataProvider> commonDataProvider;

    private Provider<GetSellerUseCase> getSellerUseCase;

    private Provider<GetSellerLocalUseCase> getSellerLocalUseCase;

    private Provider<FetchCurrentCountryConfigsUseCase> fetchCurrentCountryConfigsUseCase;

    // for OrdersViewModel
    private Provider<OrdersProcessor> ordersProcessor;

    /**
     * Registered under OrdersViewModel.class in provideViewModelMap();
     * OrdersSummaryViewModelFactory builds it from ordersProcessor.
     */
    private Provider<OrdersViewModel> ordersViewModel;

    // for OrderDetailViewModel
    private Provider<CancelOrderUseCase> cancelOrderUseCase;

    private Provider<SaveValueUseCase> saveValueUseCase;

    private Provider<SaveCountryUseCase> saveCountryUseCase;

    private Provider<FindLocaleConfigUseCase> findLocaleConfigUseCase;

    private Provider<IntegerValueReader> integerValueReader;

    /**
     * Shared by OrderDetailProcessor and CancelOrderFormProcessor.
     */
    private Provider<GetFaqPolicyTermsUseCase> getFaqPolicyTermsUseCase;

    private Provider<GetSseEventsFlowUseCase> getSseEventsFlowUseCase;

    private Provider<ClearOrdersUseCase> clearOrdersUseCase;

    private Provider<GetFullUserLocalUseCase> getFullUserLocalUseCase;

    private Provider<SendVtexEventUseCase> sendVtexEventUseCase;

    private Provider<OrderDetailProcessor> orderDetailProcessor;

    /**
     * Registered under OrderDetailViewModel.class in provideViewModelMap();
     * OrdersDetailViewModelFactory builds it from orderDetailProcessor.
     */
    private Provider<OrderDetailViewModel> orderDetailViewModel;

    // for CancelOrderFormViewModel
    private Provider<GetFullUserUseCase> getFullUserUseCase;

    private Provider<CancelOrderFormUseCase> cancelOrderFormUseCase;

    private Provider<CancelOrderFormProcessor> cancelOrderFormProcessor;

    /**
     * Registered under CancelOrderFormViewModel.class in provideViewModelMap();
     * OrdersListViewModelFactory builds it from cancelOrderFormProcessor.
     */
    private Provider<CancelOrderFormViewModel> cancelOrderFormViewModel;

    /**
     * Built by ContextFactory from the Context, a UrlResolver and an SslDataLoader; it is the
     * first input of remoteImpl.
     */
    private Provider<OrdersApi> ordersApi;

    /**
     * Built by NetworkClientFactory from the OkHttpClient factory, the Context and a UrlResolver;
     * it is the second input of remoteImpl.
     */
    private Provider<SseOrderEventRepository> sseOrderEventRepository;

    // for OrdersRepository
    private Provider<RemoteImpl> remoteImpl;

    /**
     * Memoized per component, and its single RemoteProvider is the input to ordersRepository.
     */
    private Provider<RemoteProvider> remoteProvider;

    /**
     * Memoized per component, so getOrdersUseCase, cancelOrderUseCase, getSseEventsFlowUseCase,
     * clearOrdersUseCase and cancelOrderFormUseCase all read the same provider and get the same
     * repository.
     */
    private Provider<OrdersRepository> ordersRepository;

    /**
     * Input to many of the use case factories below, and to every direct builder that needs the
     * common repository.
     */
    private Provider<AddressRepository> addressRepository;

    /**
     * Feeds the country header, orders, order detail and both config-reading use cases.
     */
    private Provider<GetLocaleLocalUseCase> getLocaleLocalUseCase;

    private Provider<GetCountryHeaderUseCase> getCountryHeaderUseCase;

    /**
     * Passed to several order and user use cases, among them getOrdersUseCase, cancelOrderUseCase,
     * sendVtexEventUseCase and getFullUserUseCase.
     */
    private Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCase;

    // for GetOrdersUseCaseFactory
    private Provider<GetConsumerLocalUseCase> getConsumerLocalUseCase;

    private Provider<GetOrdersUseCase> getOrdersUseCase;

    // for ReportServiceFactory
    private Provider<SaveAppRatingInfoUseCase> saveAppRatingInfoUseCase;

    private Provider<GetAppRatingInfoUseCase> getAppRatingInfoUseCase;

    /**
     * Shared by both OrdersProcessor and OrderDetailProcessor.
     */
    private Provider<ResetCachedInfoUseCase> resetCachedInfoUseCase;

    private Provider<GetCategoriesUseCase> getCategoriesUseCase;

    private Provider<SaveSessionUseCase> saveSessionUseCase;

    private Provider<FetchStringListUseCase> fetchStringListUseCase;

    private Provider<SaveUserDataUseCase> saveUserDataUseCase;

    private Provider<GetOrderDetailUseCase> getOrderDetailUseCase;

    private Provider<GetConsumerUseCase> getConsumerUseCase;

    private Provider<GetAddressUseCase> getAddressUseCase;

    private Provider<GetAddressLocalUseCase> getAddressLocalUseCase;

    private OrdersComponentImpl(DataModule dataModuleParam, AppComponent appComponentParam) {
      // The field must be set before initialize() runs, because initialize() builds the nested
      // providers from this field rather than from the parameter. Swapping these two lines would
      // give them null.
      this.appComponent = appComponentParam;
      initialize(dataModuleParam, appComponentParam);
    }

    /**
     * Not cached: each call goes through ContextStoreFactory.newInstance() again with the
     * AppComponent's Context.
     */
    private SpidAnalyticsLogger provideStore() {
      return ContextStoreFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * A new LocaleFlagChecker per call, built from appComponent.getStoreLocal().
     */
    private LocaleFlagChecker provideLifecycleHelper() {
      return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    /**
     * Builds its own GetAddressUseCase too, so each call creates a fresh small graph instead of
     * reading the getAddressLocalUseCase provider field.
     */
    private GetAddressLocalUseCase provideGetAddressLocalUseCase() {
      return new GetAddressLocalUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()),
          provideGetAddressUseCase());
    }

    /**
     * Also builds a new GetCountryHeaderUseCase and GetConsumerUseCase on each call; these direct
     * builders share no instances with the Provider fields.
     */
    private GetAddressUseCase provideGetAddressUseCase() {
      return new GetAddressUseCase(
          Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()),
          Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore()),
          provideGetCountryHeaderUseCase(), provideConfigRepository());
    }

    /**
     * Wraps a new LocaleCheckUseCase; only OrderDetailFragment receives the result.
     */
    private IsCountryPendingUseCase provideAnalytics() {
      return new IsCountryPendingUseCase(provideEventService());
    }

    // the view model classes are bound to providers of a different generic type, hence the raw casts
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> provideViewModelMap() {
      // The expected size of 3 matches the three entries. The values are the Provider fields
      // themselves, so ViewModelFactory receives providers rather than view models, and
      // initialize() must have run first.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
          .put(OrdersViewModel.class, (Provider) ordersViewModel)
          .put(OrderDetailViewModel.class, (Provider) orderDetailViewModel)
          .put(CancelOrderFormViewModel.class, (Provider) cancelOrderFormViewModel)
          .build();
    }

    private RemoveSellerLocalUseCase provideRepositoryA() {
      return new RemoveSellerLocalUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    /**
     * Runs twice when provideDeliveryRepository() is called: once directly and once inside
     * provideOrderRepository().
     */
    private SaveSellerLocalUseCase provideRepositoryB() {
      return new SaveSellerLocalUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    /**
     * A new SetIsHomeDeprecatedUseCase per call; each inject method passes one to
     * NotifyAlarmBaseFragmentInjector.
     */
    private SetIsHomeDeprecatedUseCase provideTrackingService() {
      return new SetIsHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    /**
     * Builds a new GetConsumerLocalUseCase each time, and is itself called from several direct
     * builders.
     */
    private GetConsumerUseCase provideConfigRepository() {
      return new GetConsumerUseCase(provideGetConsumerLocalUseCase());
    }

    private GetCountryHeaderUseCase provideGetCountryHeaderUseCase() {
      return new GetCountryHeaderUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    private ConfigListReader provideRemoteConfigSource() {
      return new ConfigListReader(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    /**
     * Runs provideOrderRepository() in full, so every OrderDetailFragment injection rebuilds the
     * whole seller chain.
     */
    private GetSellerLocalUseCase provideDeliveryRepository() {
      return new GetSellerLocalUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()),
          provideOrderRepository(), provideRepositoryB());
    }

    /**
     * The argument order matches the WorkspaceFactory wiring in initialize(): repository, country
     * header, local address, remove, save, consumer, common data.
     */
    private GetSellerUseCase provideOrderRepository() {
      return new GetSellerUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()),
          provideGetCountryHeaderUseCase(), provideGetAddressLocalUseCase(), provideRepositoryA(), provideRepositoryB(), provideConfigRepository(), provideOrderSource());
    }

    private LocaleCheckUseCase provideEventService() {
      return new LocaleCheckUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    private GetConsumerLocalUseCase provideGetConsumerLocalUseCase() {
      return new GetConsumerLocalUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    private CommonDataProvider provideOrderSource() {
      return new CommonDataProvider(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    /**
     * Each injection gets a new factory and a new map, but the map's values are the same Provider
     * fields every time.
     */
    private ViewModelFactory provideViewModelFactory() {
      return new ViewModelFactory(provideViewModelMap());
    }

    /**
     * Assignment order follows dependency order. Each create() captures the current value of the
     * fields it is given, so a field must be assigned before any line that passes it, and moving a
     * line earlier would capture null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final DataModule dataModuleParam,
        final AppComponent appComponentParam) {
      // The nested Provider classes defer each AppComponent getter to get() time instead of
      // calling it here.
      this.contextProvider = new ContextProvider(appComponent);
      this.getOrdersInCourseUseCase = new SettingsProvider(appComponent);
      this.ordersApi = ContextFactory.create(contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create());
      // OkHttpClientFactory.create() returns its shared factory object; the client is requested
      // from SseModule whenever that factory's get() runs.
      this.sseOrderEventRepository = NetworkClientFactory.create(OkHttpClientFactory.create(), contextProvider, UrlResolverFactory.create());
      // The raw cast lets the SSE repository provider be passed where RepositoryFactory declares
      // its own provider type.
      this.remoteImpl = RepositoryFactory.create(ordersApi, (Provider) sseOrderEventRepository);
      // Only remoteProvider and ordersRepository are wrapped with DoubleCheck.provider; every other factory
      // here is stored as created.
      this.remoteProvider = DoubleCheck.provider(ComponentRepositoryFactory.create(dataModuleParam, (Provider) remoteImpl));
      // This reads remoteProvider, so it must follow the previous line. The first get() then
      // resolves the chain remoteImpl, RemoteProvider, OrdersRepository.
      this.ordersRepository = DoubleCheck.provider(ComponentDelegateFactory.create(dataModuleParam, remoteProvider));
      this.addressRepository = new ConfigProvider(appComponent);
      this.getLocaleLocalUseCase = new SessionProvider(appComponent);
      // Placed after getLocaleLocalUseCase because it captures that field.
      this.getCountryHeaderUseCase = GetCountryHeaderUseCaseFactory.create(getLocaleLocalUseCase);
      this.getCommonDataLocalUseCase = new StoreProvider(appComponent);
      this.getConsumerLocalUseCase = GetConsumerLocalUseCaseFactory.create(addressRepository);
      // All five inputs are assigned above, and the OrdersRepository here is the memoized one.
      this.getOrdersUseCase = GetOrdersUseCaseFactory.create(ordersRepository, getConsumerLocalUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase, getLocaleLocalUseCase);
      this.saveAppRatingInfoUseCase = SaveAppRatingInfoUseCaseFactory.create(addressRepository);
      this.getAppRatingInfoUseCase = GetAppRatingInfoUseCaseFactory.create(addressRepository);
      this.resetCachedInfoUseCase = new AccountProvider(appComponent);
      this.getCategoriesUseCase = GetCategoriesUseCaseFactory.create(addressRepository);
      this.saveSessionUseCase = SaveSessionUseCaseFactory.create(addressRepository);
      this.fetchStringListUseCase = FetchStringListUseCaseFactory.create(addressRepository);
      this.saveUserDataUseCase = SaveUserDataUseCaseFactory.create(addressRepository);
      this.getOrderDetailUseCase = GetOrderDetailUseCaseFactory.create(addressRepository, getConsumerLocalUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase, getLocaleLocalUseCase);
      this.getConsumerUseCase = GetConsumerUseCaseFactory.create(getConsumerLocalUseCase);
      // Part of the address chain: the consumer use case, then the address use case, then the
      // local address use case on the next line, each capturing the one before it.
      this.getAddressUseCase = QuadFactory.create(addressRepository, getCommonDataLocalUseCase, getCountryHeaderUseCase, getConsumerUseCase);
      this.getAddressLocalUseCase = PairFactory.create(addressRepository, getAddressUseCase);
      this.removeSellerLocalUseCase = CacheFactory.create(addressRepository);
      this.saveSellerLocalUseCase = LoggerFactory.create(addressRepository);
      this.commonDataProvider = CommonDataProviderFactory.create(addressRepository);
      // Needs the remove, save and common data providers assigned just above;
      // getSellerLocalUseCase on the next line then needs this one.
      this.getSellerUseCase = WorkspaceFactory.create(addressRepository, getCountryHeaderUseCase, getAddressLocalUseCase, removeSellerLocalUseCase, saveSellerLocalUseCase, getConsumerUseCase, commonDataProvider);
      this.getSellerLocalUseCase = SessionFactory.create(addressRepository, getSellerUseCase, saveSellerLocalUseCase);
      this.fetchCurrentCountryConfigsUseCase = FetchCurrentCountryConfigsUseCaseFactory.create(getLocaleLocalUseCase);
      // OrdersProcessor takes thirteen inputs, all of which must already be assigned; it receives
      // them as providers, not values.
      this.ordersProcessor = ReportServiceFactory.create(contextProvider, getOrdersInCourseUseCase, getOrdersUseCase, saveAppRatingInfoUseCase, getAppRatingInfoUseCase, resetCachedInfoUseCase, getCategoriesUseCase, saveSessionUseCase, fetchStringListUseCase, saveUserDataUseCase, getOrderDetailUseCase, getSellerLocalUseCase, fetchCurrentCountryConfigsUseCase);
      this.ordersViewModel = OrdersSummaryViewModelFactory.create(ordersProcessor);
      this.cancelOrderUseCase = CancelOrderUseCaseFactory.create(ordersRepository, getConsumerLocalUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase);
      this.saveValueUseCase = SaveValueUseCaseFactory.create(addressRepository);
      this.saveCountryUseCase = SaveCountryUseCaseFactory.create(addressRepository);
      this.findLocaleConfigUseCase = FindLocaleConfigUseCaseFactory.create(getLocaleLocalUseCase);
      // Captures fetchCurrentCountryConfigsUseCase, which is assigned earlier alongside the
      // OrdersProcessor inputs.
      this.integerValueReader = IntegerValueReaderFactory.create(fetchCurrentCountryConfigsUseCase);
      this.getFaqPolicyTermsUseCase = new CartProvider(appComponent);
      this.getSseEventsFlowUseCase = GetSseEventsFlowUseCaseFactory.create(ordersRepository, getConsumerLocalUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase);
      this.clearOrdersUseCase = ClearOrdersUseCaseFactory.create(ordersRepository);
      this.getFullUserLocalUseCase = GetFullUserLocalUseCaseFactory.create(addressRepository);
      this.sendVtexEventUseCase = ServiceFactory.create(addressRepository, getConsumerUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase, getFullUserLocalUseCase);
      // OrderDetailProcessor takes eighteen providers, reusing several already given to
      // OrdersProcessor, such as the app rating, session and category use cases.
      this.orderDetailProcessor = ConfigServiceFactory.create(contextProvider, getOrderDetailUseCase, cancelOrderUseCase, getAppRatingInfoUseCase, saveAppRatingInfoUseCase, resetCachedInfoUseCase, saveValueUseCase, saveCountryUseCase, fetchStringListUseCase, saveUserDataUseCase, findLocaleConfigUseCase, integerValueReader, getFaqPolicyTermsUseCase, getSseEventsFlowUseCase, clearOrdersUseCase, saveSessionUseCase, sendVtexEventUseCase, getCategoriesUseCase);
      this.orderDetailViewModel = OrdersDetailViewModelFactory.create(orderDetailProcessor);
      this.getFullUserUseCase = GetFullUserUseCaseFactory.create(addressRepository, getCountryHeaderUseCase, getCommonDataLocalUseCase, getConsumerUseCase);
      this.cancelOrderFormUseCase = CancelOrderFormUseCaseFactory.create(ordersRepository, getConsumerLocalUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase);
      // CancelOrderFormProcessor takes five providers, including the same Context and FAQ
      // providers the other processors use.
      this.cancelOrderFormProcessor = SessionServiceFactory.create(contextProvider, getFullUserLocalUseCase, getFullUserUseCase, cancelOrderFormUseCase, getFaqPolicyTermsUseCase);
      // This sets the last view model provider. provideViewModelMap() reads all three, so any
      // injection must come after initialize() completes.
      this.cancelOrderFormViewModel = OrdersListViewModelFactory.create(cancelOrderFormProcessor);
    }

    @Override
    public void injectOrdersFragment(OrdersFragment ordersFragment) {
      // Delegates to the private method; the fragment it returns is not needed here.
      injectOrders(ordersFragment);
    }

    @Override
    public void injectCancelOrderFormFragment(CancelOrderFormFragment cancelOrderFormFragment) {
      injectCancelOrderForm(cancelOrderFormFragment);
    }

    @Override
    public void injectOrderDetailFragment(OrderDetailFragment orderDetailFragment) {
      injectOrderDetail(orderDetailFragment);
    }

    /**
     * Sets the three LifecycleInjector members first, then the two NotifyAlarmBaseFragmentInjector
     * members, then the form's view model factory and loading dialog. All three inject methods
     * start with the same five base members.
     */
    private CancelOrderFormFragment injectCancelOrderForm(
        CancelOrderFormFragment cancelOrderFormFragment) {
      LifecycleInjector.injectAnalyticsHelper(cancelOrderFormFragment, provideStore());
      LifecycleInjector.injectLocaleFlagChecker(cancelOrderFormFragment, provideLifecycleHelper());
      LifecycleInjector.injectStore(cancelOrderFormFragment, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      NotifyAlarmBaseFragmentInjector.injectCommonCart(cancelOrderFormFragment, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(cancelOrderFormFragment, provideTrackingService());
      CancelOrderFormFragmentInjector.injectViewModelFactory(cancelOrderFormFragment, provideViewModelFactory());
      // The dialog fragment comes straight from the static newInstance(), with no factory object.
      CancelOrderFormFragmentInjector.injectLoadingDialogFragment(cancelOrderFormFragment, LoadingDialogFragmentFactory.newInstance());
      return cancelOrderFormFragment;
    }

    /**
     * Sets the most members of the three fragments: besides the base ones, a seller-local use
     * case, a second logger, a price formatter, a config list reader and the country-pending
     * check.
     */
    private OrderDetailFragment injectOrderDetail(OrderDetailFragment orderDetailFragment) {
      LifecycleInjector.injectAnalyticsHelper(orderDetailFragment, provideStore());
      LifecycleInjector.injectLocaleFlagChecker(orderDetailFragment, provideLifecycleHelper());
      LifecycleInjector.injectStore(orderDetailFragment, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      NotifyAlarmBaseFragmentInjector.injectCommonCart(orderDetailFragment, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(orderDetailFragment, provideTrackingService());
      // provideDeliveryRepository() builds a new seller chain on each injection rather than
      // reading the getSellerLocalUseCase provider field.
      OrderDetailFragmentInjector.injectGetSellerLocalUseCase(orderDetailFragment, provideDeliveryRepository());
      OrderDetailFragmentInjector.injectLoadingDialogFragment(orderDetailFragment, LoadingDialogFragmentFactory.newInstance());
      OrderDetailFragmentInjector.injectViewModelFactory(orderDetailFragment, provideViewModelFactory());
      // provideStore() is called again here rather than reusing the value passed to
      // injectAnalyticsHelper above.
      OrderDetailFragmentInjector.injectSpidAnalyticsLogger(orderDetailFragment, provideStore());
      OrderDetailFragmentInjector.injectPriceFormatter(orderDetailFragment, PriceFormatterFactory.newInstance());
      OrderDetailFragmentInjector.injectConfigListReader(orderDetailFragment, provideRemoteConfigSource());
      OrderDetailFragmentInjector.injectIsCountryPendingUseCase(orderDetailFragment, provideAnalytics());
      return orderDetailFragment;
    }

    /**
     * Like the detail injection but without the seller, config reader and country-pending members;
     * the logger is again requested twice.
     */
    private OrdersFragment injectOrders(OrdersFragment ordersFragment) {
      LifecycleInjector.injectAnalyticsHelper(ordersFragment, provideStore());
      LifecycleInjector.injectLocaleFlagChecker(ordersFragment, provideLifecycleHelper());
      LifecycleInjector.injectStore(ordersFragment, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      NotifyAlarmBaseFragmentInjector.injectCommonCart(ordersFragment, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      NotifyAlarmBaseFragmentInjector.injectSetIsHomeDeprecatedUseCase(ordersFragment, provideTrackingService());
      OrdersFragmentInjector.injectLoadingDialogFragment(ordersFragment, LoadingDialogFragmentFactory.newInstance());
      OrdersFragmentInjector.injectSpidAnalyticsLogger(ordersFragment, provideStore());
      OrdersFragmentInjector.injectViewModelFactory(ordersFragment, provideViewModelFactory());
      OrdersFragmentInjector.injectPriceFormatter(ordersFragment, PriceFormatterFactory.newInstance());
      return ordersFragment;
    }

    /**
     * Each nested provider holds only the AppComponent and calls one of its getters on every
     * get(), throwing a NullPointerException if that getter returns null. This one supplies
     * getContext().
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
     * Supplies appComponent.getAddressLocal() for the GetOrdersInCourseUseCase binding.
     */
    private static final class SettingsProvider implements Provider<GetOrdersInCourseUseCase> {
      private final AppComponent appComponent;

      SettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetOrdersInCourseUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAddressLocal());
      }
    }

    /**
     * Supplies appComponent.getCommonRepository() for the AddressRepository binding.
     */
    private static final class ConfigProvider implements Provider<AddressRepository> {
      private final AppComponent appComponent;

      ConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AddressRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository());
      }
    }

    /**
     * Supplies appComponent.getStoreLocal() for the GetLocaleLocalUseCase binding.
     */
    private static final class SessionProvider implements Provider<GetLocaleLocalUseCase> {
      private final AppComponent appComponent;

      SessionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocaleLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal());
      }
    }

    /**
     * Supplies appComponent.getSessionKeyStore() for the GetCommonDataLocalUseCase binding.
     */
    private static final class StoreProvider implements Provider<GetCommonDataLocalUseCase> {
      private final AppComponent appComponent;

      StoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetCommonDataLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore());
      }
    }

    /**
     * Supplies appComponent.getUrlStore() for the ResetCachedInfoUseCase binding.
     */
    private static final class AccountProvider implements Provider<ResetCachedInfoUseCase> {
      private final AppComponent appComponent;

      AccountProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResetCachedInfoUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUrlStore());
      }
    }

    /**
     * Supplies appComponent.getSellerLocal() for the GetFaqPolicyTermsUseCase binding.
     */
    private static final class CartProvider implements Provider<GetFaqPolicyTermsUseCase> {
      private final AppComponent appComponent;

      CartProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetFaqPolicyTermsUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSellerLocal());
      }
    }
  }
}
