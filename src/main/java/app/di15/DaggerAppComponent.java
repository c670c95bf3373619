/*
 * Builds and holds the application-wide object graph. The Builder takes the Application, creates
 * the five modules and hands them to AppComponentImpl. Its constructor runs initialize() and then
 * initialize2() to assign every provider field. Each provider either calls a module method, wraps
 * a Factory.create result, or constructs a use case directly. Bindings passed through singleton()
 * build their object on the first get() and return it afterwards; the rest build anew on each
 * get(). Other components, such as the password recovery one, reach these objects only through the
 * AppComponent getters at the end.
 */
package app.di15;

import analytics.SpidAnalyticsLogger;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.cart.api.AddressApi;
import app.cart.api.CartDeliveryApi;
import app.cart.api2.CartApi;
import app.cart.usecase.AddDeliveryV2UseCase;
import app.cart.usecase.CollectCartErrorsUseCase;
import app.cart.usecase.DeleteCartMessagesUseCase;
import app.cart.usecase.EmptyCartUseCase;
import app.cart.usecase.GetCartUseCase;
import app.cart.usecase.GetDeliveryWindowsUseCase;
import app.cart.usecase.GetRestrictionsUseCase;
import app.cart.usecase.RefreshSessionUseCase;
import app.cart.usecase.RemoveDeliveryUseCase;
import app.cart.usecase.UpdateCartUseCase;
import app.cart.usecase.VerifySellerUseCase;
import app.cart4.CartManager;
import app.categories.GetCategoriesSplitUseCase;
import app.checkout.cookies.GetCookiesUseCase;
import app.checkout.cookies.GetSegmentIdUseCase;
import app.checkout.cookies.SaveAuthCookiesUseCase;
import app.checkout.cookies.SaveCheckoutCookiesDomainUseCase;
import app.checkout.cookies2.GetCheckOutDomainCookiesUseCase;
import app.checkout.cookies2.GetCheckoutCookiesUseCase;
import app.checkout.cookies2.GetFlagCheckoutAlreadyOpenedUseCase;
import app.checkout.cookies2.GetFullCheckoutCookiesUseCase;
import app.checkout.cookies2.SetFlagCheckoutAlreadyOpenedUseCase;
import app.common.CommonDependencies;
import app.common2.CommonDataProvider;
import app.config2.UrlResolver;
import app.data.repository.AddressRepository;
import app.di.repository3.StoreScheduleUseCase;
import app.di.wrapper.RemoteGateway;
import app.di13.SendVtexEventUseCase;
import app.domain.ChangePasswordUseCase;
import app.domain.FetchStringUseCase;
import app.domain.GetAuthTokenUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetFaqPolicyTermsUseCase;
import app.domain.GetLocaleLocalUseCase;
import app.domain.GetOrdersInCourseUseCase;
import app.domain.GetProductLimitsUseCase;
import app.domain.IsSessionActiveUseCase;
import app.domain.LoginUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.domain.SaveAuthTokenUseCase;
import app.domain.SaveLocaleLocalUseCase;
import app.domain.SaveSessionKeyUseCase;
import app.domain.SendSessionPingUseCase;
import app.domain.SetConsumerUseCase;
import app.domain.SetFlagLocalUseCase;
import app.domain.StoreStringUseCase;
import app.encoding.KeyGenerator;
import app.inject.session.GetSellerLocalUseCase;
import app.inject.session.GetSellerUseCase;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.SaveSellerLocalUseCase;
import app.prefs2.AnalyticsPreferences;
import app.seller.ChangeSellerUseCase;
import app.ssl.SslDataLoader;
import app.user.ForceSaveFullUserUseCase;
import app.user.GetFullUserFromCartUseCase;
import app.user.GetFullUserLocalUseCase;
import app.user.GetFullUserUseCase;
import app.user.RefreshUserSessionUseCase;
import app.user.SaveUserLocalUseCase;
import app.user.SessionRefresher;
import app.user.UpdateUserUseCase;
import app.user.UserLocalStorageUseCase;
import app.user.data.UserLocalDataSource;
import app.user.data.UserRemoteApi;
import com.norvilio.reg.spid35app.data.cache.CacheFactory;
import com.norvilio.reg.spid35app.data.remote.AddressDetailApi;
import com.norvilio.reg.spid35app.data.remote.ChangeSellerApi;
import com.norvilio.reg.spid35app.data.remote.CheckoutApi;
import com.norvilio.reg.spid35app.data.remote.CmsApi;
import com.norvilio.reg.spid35app.data.remote.CommonRemoteImpl;
import com.norvilio.reg.spid35app.data.remote.CouponApi;
import com.norvilio.reg.spid35app.data.remote.FrequentProductsApi;
import com.norvilio.reg.spid35app.data.remote.NotificationDeviceApi;
import com.norvilio.reg.spid35app.data.remote.OrdersApi;
import com.norvilio.reg.spid35app.data.remote.PaymentApi;
import com.norvilio.reg.spid35app.data.remote.PaymentApi2;
import com.norvilio.reg.spid35app.data.remote.ProductsApi;
import com.norvilio.reg.spid35app.data.remote.RecommendationApi;
import com.norvilio.reg.spid35app.data.remote.RemoteRepositoryFactory;
import com.norvilio.reg.spid35app.data.remote.SellerApi;
import com.norvilio.reg.spid35app.data.remote.UserApi;
import com.norvilio.reg.spid35app.data.remote.VtexEventApi;
import com.norvilio.reg.spid35app.domain.remoteconfig.AbandonedCartNotificationReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import injection.DeleteFirebaseNotificationTokenLocalUseCase;
import injection.GetFirebaseNotificationTokenLocalUseCase;
import injection.UnregisterFirebaseNotificationTokenUseCase;
import security.crypto.Encryptor;

/**
 * The root graph in Dagger's generated form, kept by hand like the components' other generated
 * twins: only what AppComponent exposes and what its modules provide for it. A @Singleton binding
 * is held in a DoubleCheck; the others are made again on each get().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Returns a new Builder on every call. Each build() then produces a separate graph with its own
  // singletons.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private Application setApplication;

    @Override
    public Builder setApplication(Application application) {
      // Rejects null at once with a NullPointerException, and returns this so calls can chain.
      this.setApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when setApplication was never called, because the context and
      // everything behind it derive from the Application.
      Preconditions.checkBuilderRequirement(setApplication, Application.class);
      // A fresh set of modules is created per build(), so each graph calls module methods on
      // objects it owns.
      return new AppComponentImpl(new AppModule(), new CommonModule(), new UseCaseModule(),
          new CartModule(), new CryptoModule(), setApplication);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    /**
     * The modules are kept in fields because many providers are lambdas that call module methods
     * lazily, on their first get() or on every get().
     */
    private final AppModule appModule;

    private final CommonModule commonModule;

    private final UseCaseModule useCaseModule;

    private final CartModule cartModule;

    private final CryptoModule cryptoModule;

    private Provider<Application> applicationProvider;

    private Provider<Context> contextProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<UrlResolver> urlResolverProvider;

    private Provider<SslDataLoader> sslDataLoaderProvider;

    private Provider<SpidAnalyticsLogger> analyticsLoggerProvider;

    private Provider<AnalyticsPreferences> analyticsPreferencesProvider;

    private Provider<UserLocalDataSource> userLocalDataSourceProvider;

    private Provider<CommonRemoteImpl> commonRemoteImplProvider;

    private Provider<CommonDependencies> commonDependenciesProvider;

    private Provider<AddressRepository> addressRepositoryProvider;

    private Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider;

    private Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

    private Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider;

    private Provider<GetConsumerUseCase> getConsumerUseCaseProvider;

    private Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider;

    private Provider<FetchStringUseCase> fetchStringUseCaseProvider;

    private Provider<SaveAuthTokenUseCase> saveAuthTokenUseCaseProvider;

    private Provider<GetAuthTokenUseCase> getAuthTokenUseCaseProvider;

    private Provider<SetFlagLocalUseCase> setFlagLocalUseCaseProvider;

    private Provider<IsSessionActiveUseCase> isSessionActiveUseCaseProvider;

    private Provider<GetFaqPolicyTermsUseCase> getFaqPolicyTermsUseCaseProvider;

    private Provider<UserLocalStorageUseCase> userLocalStorageUseCaseProvider;

    private Provider<SaveAuthCookiesUseCase> saveAuthCookiesUseCaseProvider;

    private Provider<Encryptor> rsaEncryptorProvider;

    private Provider<LoginUseCase> loginUseCaseProvider;

    private Provider<SaveSessionKeyUseCase> saveSessionKeyUseCaseProvider;

    private Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

    private Provider<GetOrdersInCourseUseCase> getOrdersInCourseUseCaseProvider;

    private Provider<StoreStringUseCase> storeStringUseCaseProvider;

    private Provider<SetConsumerUseCase> setConsumerUseCaseProvider;

    private Provider<SaveLocaleLocalUseCase> saveLocaleLocalUseCaseProvider;

    private Provider<DeleteFirebaseNotificationTokenLocalUseCase> deleteFirebaseNotificationTokenLocalUseCaseProvider;

    private Provider<GetFirebaseNotificationTokenLocalUseCase> getFirebaseNotificationTokenLocalUseCaseProvider;

    private Provider<UnregisterFirebaseNotificationTokenUseCase> unregisterFirebaseNotificationTokenUseCaseProvider;

    private Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider;

    private Provider<app.cart.remote.CartApi> cartRemoteProvider;

    private Provider<CartApi> cartApiProvider;

    private Provider<CommonDataProvider> commonDataProvider;

    private Provider<GetSellerUseCase> getSellerUseCaseProvider;

    private Provider<GetProductLimitsUseCase> getProductLimitsUseCaseProvider;

    private Provider<GetCookiesUseCase> getCookiesUseCaseProvider;

    private Provider<GetSegmentIdUseCase> getSegmentIdUseCaseProvider;

    private Provider<GetCategoriesSplitUseCase> getCategoriesSplitUseCaseProvider;

    private Provider<GetFullUserFromCartUseCase> getFullUserFromCartUseCaseProvider;

    private Provider<ForceSaveFullUserUseCase> forceSaveFullUserUseCaseProvider;

    private Provider<CartManager> cartManagerProvider;

    private AppComponentImpl(AppModule appModule, CommonModule commonModule,
        UseCaseModule useCaseModule, CartModule cartModule, CryptoModule cryptoModule,
        Application setApplication) {
      this.appModule = appModule;
      this.commonModule = commonModule;
      this.useCaseModule = useCaseModule;
      this.cartModule = cartModule;
      this.cryptoModule = cryptoModule;
      // initialize() must run first. initialize2() passes contextProvider, urlResolverProvider,
      // addressRepositoryProvider and others into Factory.create calls and DoubleCheck wrappers,
      // which keep the provider object they are given. A field still null at that moment would
      // stay null inside them.
      initialize(setApplication);
      initialize2();
    }

    /**
     * DoubleCheck.provider makes the first get() build the value under a lock, and every later
     * get() return that same value. This is how a binding becomes one per graph.
     */
    private static <T> Provider<T> singleton(Provider<T> delegate) {
      return DoubleCheck.provider(delegate);
    }

    private void initialize(final Application setApplication) {
      // InstanceFactory returns the very Application passed to the builder on each get().
      this.applicationProvider = InstanceFactory.create(setApplication);
      // The Context is a singleton that the Retrofit factories, the cart services and the
      // analytics logger all take.
      this.contextProvider = singleton(ContextFactory.create(appModule, applicationProvider));
      // Not wrapped in singleton(), so PreferencesFactory asks appModule for SharedPreferences on
      // every get(), including each getSharedPreferences() call.
      this.sharedPreferencesProvider = PreferencesFactory.create(appModule, contextProvider);
      // One UrlResolver per graph. checkNotNullFromProvides throws a NullPointerException if
      // provideSessionManager() returns null. Every remote API below is built with this resolver.
      this.urlResolverProvider = singleton(() -> Preconditions.checkNotNullFromProvides(useCaseModule.provideSessionManager()));
      // Unscoped, so each get() makes a new SslDataLoader.
      this.sslDataLoaderProvider = () -> new SslDataLoader();
      // The analytics logger is created once, from the singleton context.
      // analyticsPreferencesProvider on the next line reads it.
      this.analyticsLoggerProvider = singleton(() -> Preconditions.checkNotNullFromProvides(cartModule.providesAnalyticsAgent(contextProvider.get())));
      // Unscoped: each get() makes a new AnalyticsPreferences, and every one of them shares the
      // single logger.
      this.analyticsPreferencesProvider = () -> new AnalyticsPreferences(sharedPreferencesProvider.get(), analyticsLoggerProvider.get());
      // The raw Provider cast is unchecked, which the class-level @SuppressWarnings covers. The
      // cache is built once because of singleton().
      this.userLocalDataSourceProvider = singleton((Provider) CacheFactory.create(analyticsPreferencesProvider));
      // The API providers are locals because only RemoteRepositoryFactory needs them. Each takes
      // the same three providers, so all sixteen share one Context and one UrlResolver.
      Provider<UserApi> userApiProvider = RemoteApiDFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<CmsApi> cmsApiProvider = RemoteApiLFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<AddressDetailApi> addressDetailApiProvider = AddressDetailApiFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<com.norvilio.reg.spid35app.data.remote.AddressApi> addressApiProvider = AddressApiFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<ChangeSellerApi> changeSellerApiProvider = ChangeSellerApiFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<CouponApi> couponApiProvider = CouponApiFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<SellerApi> sellerApiProvider = SellerApiFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<VtexEventApi> vtexEventApiProvider = VtexEventApiFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<ProductsApi> productsApiProvider = ProductsApiFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<OrdersApi> ordersApiProvider = RemoteApiPFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<RecommendationApi> recommendationApiProvider = RemoteServiceFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<FrequentProductsApi> frequentProductsApiProvider = RemoteDataSourceFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<NotificationDeviceApi> notificationDeviceApiProvider = RemoteApiOFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<PaymentApi2> paymentApi2Provider = RemoteApiRFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<CheckoutApi> checkoutApiProvider = CheckoutApiFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      Provider<PaymentApi> paymentApiProvider = RemoteApiQFactory.create(contextProvider, urlResolverProvider, sslDataLoaderProvider);
      // Arguments are positional, so their order must match RemoteRepositoryFactory.create's
      // parameters. This provider is unscoped, but its only user, commonDependenciesProvider, is a
      // singleton, so one CommonRemoteImpl is built per graph.
      this.commonRemoteImplProvider = RemoteRepositoryFactory.create(userApiProvider, cmsApiProvider,
          addressDetailApiProvider, addressApiProvider, changeSellerApiProvider, couponApiProvider,
          sellerApiProvider, vtexEventApiProvider, productsApiProvider, ordersApiProvider,
          recommendationApiProvider, frequentProductsApiProvider, notificationDeviceApiProvider,
          paymentApi2Provider, checkoutApiProvider, paymentApiProvider);
      // The single CommonDependencies combines the local cache with the remote APIs. The raw cast
      // lets commonRemoteImplProvider be passed where a differently typed Provider is declared.
      this.commonDependenciesProvider = singleton(DatabaseFactory.create(commonModule, userLocalDataSourceProvider, (Provider) commonRemoteImplProvider));
      // The single AddressRepository that the use cases below are built on. It has to be assigned
      // before any of them takes addressRepositoryProvider.
      this.addressRepositoryProvider = singleton(RepositoryBindingFactory.create(commonModule, commonDependenciesProvider));
      this.getLocaleLocalUseCaseProvider = singleton(AccountFactory.create(useCaseModule, addressRepositoryProvider));
      // Unscoped: each get() wraps the single GetLocaleLocalUseCase in a new
      // GetCountryHeaderUseCase, so callers never share one.
      this.getCountryHeaderUseCaseProvider = () -> new GetCountryHeaderUseCase(getLocaleLocalUseCaseProvider.get());
      this.getConsumerLocalUseCaseProvider = singleton(MapperFactory.create(useCaseModule, addressRepositoryProvider));
      // Depends on getConsumerLocalUseCaseProvider, which is assigned on the line above.
      this.getConsumerUseCaseProvider = singleton(ConfigFactory2.create(useCaseModule, getConsumerLocalUseCaseProvider));
      this.getCommonDataLocalUseCaseProvider = singleton(SessionStoreFactory.create(useCaseModule, addressRepositoryProvider));
      this.fetchStringUseCaseProvider = singleton(ApiServiceFactory.create(useCaseModule, addressRepositoryProvider));
      this.saveAuthTokenUseCaseProvider = singleton(TaxRulesFactory.create(useCaseModule, addressRepositoryProvider));
      // Takes saveAuthTokenUseCaseProvider and getConsumerUseCaseProvider, so both are assigned
      // earlier.
      this.getAuthTokenUseCaseProvider = singleton(RepositoryFactory.create(useCaseModule, addressRepositoryProvider, saveAuthTokenUseCaseProvider, getConsumerUseCaseProvider));
      this.setFlagLocalUseCaseProvider = singleton(CouponRulesFactory.create(useCaseModule, addressRepositoryProvider));
      this.isSessionActiveUseCaseProvider = singleton(UserProfileFactory.create(useCaseModule, addressRepositoryProvider));
      this.getFaqPolicyTermsUseCaseProvider = singleton(TransactionListFactory.create(useCaseModule, addressRepositoryProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider, getCommonDataLocalUseCaseProvider));
      // Unscoped: each get() makes a new UserLocalStorageUseCase. loginUseCase and
      // changePasswordUseCase each take one on their first get().
      this.userLocalStorageUseCaseProvider = () -> new UserLocalStorageUseCase(addressRepositoryProvider.get());
      // The inline lambda makes a new SaveCheckoutCookiesDomainUseCase each time it is called. The
      // outer result is held by singleton().
      this.saveAuthCookiesUseCaseProvider = singleton(PriceCalculatorFactory.create(useCaseModule, addressRepositoryProvider, () -> new SaveCheckoutCookiesDomainUseCase(addressRepositoryProvider.get())));
      // Unscoped, so provideRsaEncryptor() runs on every get(), including each getRsaEncryptor()
      // call.
      this.rsaEncryptorProvider = () -> Preconditions.checkNotNullFromProvides(cryptoModule.provideRsaEncryptor());
      this.loginUseCaseProvider = singleton(OrderUseCaseFactory.create(useCaseModule, addressRepositoryProvider, userLocalStorageUseCaseProvider, getCountryHeaderUseCaseProvider, rsaEncryptorProvider, getAuthTokenUseCaseProvider, getConsumerUseCaseProvider, saveAuthCookiesUseCaseProvider));
      this.saveSessionKeyUseCaseProvider = singleton(() -> Preconditions.checkNotNullFromProvides(useCaseModule.provideSetSessionKeyLocal(addressRepositoryProvider.get())));
      // provideLogin() runs once, on the first get(), and pulls each of its seven dependencies at
      // that time. getCookiesLocal() returns the result.
      this.changePasswordUseCaseProvider = singleton(() -> Preconditions.checkNotNullFromProvides(useCaseModule.provideLogin(addressRepositoryProvider.get(), fetchStringUseCaseProvider.get(), saveSessionKeyUseCaseProvider.get(), userLocalStorageUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getConsumerUseCaseProvider.get(), rsaEncryptorProvider.get())));
      // Takes getConsumerLocalUseCaseProvider and getLocaleLocalUseCaseProvider directly, besides
      // the country header that wraps the latter.
      this.getOrdersInCourseUseCaseProvider = singleton(CardFactory.create(useCaseModule, addressRepositoryProvider, getCommonDataLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getConsumerLocalUseCaseProvider, getLocaleLocalUseCaseProvider));
      this.storeStringUseCaseProvider = singleton(DiscountRulesFactory.create(useCaseModule, addressRepositoryProvider));
      // setConsumer is built from the single StoreStringUseCase, and saveLocaleLocal on the next
      // line is built from setConsumer. These three must therefore be assigned in this order.
      this.setConsumerUseCaseProvider = singleton(() -> Preconditions.checkNotNullFromProvides(useCaseModule.provideSetConsumer(storeStringUseCaseProvider.get())));
      this.saveLocaleLocalUseCaseProvider = singleton(() -> Preconditions.checkNotNullFromProvides(useCaseModule.provideConsumerSetter(setConsumerUseCaseProvider.get(), addressRepositoryProvider.get())));
      this.deleteFirebaseNotificationTokenLocalUseCaseProvider = singleton(() -> Preconditions.checkNotNullFromProvides(useCaseModule.provideClearAuthToken(addressRepositoryProvider.get())));
      this.getFirebaseNotificationTokenLocalUseCaseProvider = singleton(StatementFactory.create(useCaseModule, addressRepositoryProvider));
      // Reads five providers on its first get(). The two Firebase token bindings it needs are
      // assigned on the two lines before.
      this.unregisterFirebaseNotificationTokenUseCaseProvider = singleton(() -> Preconditions.checkNotNullFromProvides(useCaseModule.provideUnregisterFirebaseNotificationToken(addressRepositoryProvider.get(), getCountryHeaderUseCaseProvider.get(), getConsumerLocalUseCaseProvider.get(), deleteFirebaseNotificationTokenLocalUseCaseProvider.get(), getFirebaseNotificationTokenLocalUseCaseProvider.get())));
      // The single ResetCachedInfoUseCase that getUrlStore() returns. It builds on the unregister
      // binding and the common-data binding.
      this.resetCachedInfoUseCaseProvider = singleton(ShippingUseCaseFactory.create(useCaseModule, addressRepositoryProvider, unregisterFirebaseNotificationTokenUseCaseProvider, getCommonDataLocalUseCaseProvider));
    }

    private void initialize2() {
      // The three cart services are unscoped locals, but only cartRemoteProvider's singleton reads
      // them. Each of these module methods therefore runs once per graph.
      Provider<CartDeliveryApi> cartDeliveryApiProvider = () -> Preconditions.checkNotNullFromProvides(cartModule.provideWebServiceRetrofit(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get()));
      Provider<app.cart.api.CartApi> appCartApiProvider = () -> Preconditions.checkNotNullFromProvides(cartModule.provideWebServiceRetrofitV2(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get()));
      Provider<AddressApi> cartAddressApiProvider = () -> Preconditions.checkNotNullFromProvides(cartModule.provideWebServiceRetrofitV3(contextProvider.get(), urlResolverProvider.get(), sslDataLoaderProvider.get()));
      // provideCartRemote takes the three services positionally: delivery API, cart API, then
      // address API.
      this.cartRemoteProvider = singleton(() -> Preconditions.checkNotNullFromProvides(cartModule.provideCartRemote(cartDeliveryApiProvider.get(), appCartApiProvider.get(), cartAddressApiProvider.get())));
      // One CartApi per graph, built over the single cart remote wrapped in a new RemoteGateway.
      this.cartApiProvider = singleton(() -> Preconditions.checkNotNullFromProvides(cartModule.provideCartDataSource(new RemoteGateway(cartRemoteProvider.get()))));
      this.commonDataProvider = singleton(AccountSummaryFactory.create(useCaseModule, addressRepositoryProvider));
      // The lambdas defer construction. getAddressLocalUseCase() and the two seller local use
      // cases are built only when CheckoutUseCaseFactory asks for them, and each call makes new
      // instances.
      this.getSellerUseCaseProvider = singleton(CheckoutUseCaseFactory.create(useCaseModule, addressRepositoryProvider, getCountryHeaderUseCaseProvider, () -> getAddressLocalUseCase(), () -> new RemoveSellerLocalUseCase(addressRepositoryProvider.get()), () -> new SaveSellerLocalUseCase(addressRepositoryProvider.get()), getConsumerUseCaseProvider, commonDataProvider));
      // getSellerLocalUseCase() reads getSellerUseCaseProvider when the lambda runs, not now. The
      // seller binding only has to be set before the first get().
      this.getProductLimitsUseCaseProvider = singleton(LimitFactory.create(useCaseModule, addressRepositoryProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider, () -> getSellerLocalUseCase()));
      this.getCookiesUseCaseProvider = singleton(() -> Preconditions.checkNotNullFromProvides(useCaseModule.provideSaveAuthCookiesLocal(addressRepositoryProvider.get())));
      this.getSegmentIdUseCaseProvider = singleton(DataRepositoryFactory.create(useCaseModule, addressRepositoryProvider, getConsumerUseCaseProvider, () -> getSellerLocalUseCase()));
      this.getCategoriesSplitUseCaseProvider = singleton(UseCaseFactory.create(useCaseModule, addressRepositoryProvider, getConsumerUseCaseProvider, () -> getSellerLocalUseCase(), getCountryHeaderUseCaseProvider));
      // The lambdas build a new GetFullUserUseCase and a new GetFullUserLocalUseCase whenever
      // TransferFactory asks. The outer binding is held by singleton().
      this.getFullUserFromCartUseCaseProvider = singleton(TransferFactory.create(useCaseModule, () -> getFullUserUseCase(), () -> new GetFullUserLocalUseCase(addressRepositoryProvider.get())));
      this.forceSaveFullUserUseCaseProvider = singleton(() -> Preconditions.checkNotNullFromProvides(useCaseModule.provideUserRepository(getFullUserUseCase(), new SaveUserLocalUseCase(addressRepositoryProvider.get()))));
      // The first get() builds the whole cart stack. cartContentUseCase(),
      // deleteCartMessagesUseCase() and refreshSessionUseCase() return a new object per call, so
      // the CartManager and the use cases nested in it hold separate instances. For example, one
      // GetCartUseCase is passed directly and another sits inside CollectCartErrorsUseCase. Only
      // objects from singleton providers are shared. Arguments are positional and must follow
      // provideCartRepository's parameter order.
      this.cartManagerProvider = singleton(() -> Preconditions.checkNotNullFromProvides(cartModule.provideCartRepository(
          analyticsLoggerProvider.get(),
          cartContentUseCase(),
          updateCartUseCase(),
          emptyCartUseCase(),
          getSellerLocalUseCase(),
          getCommonDataLocalUseCaseProvider.get(),
          getProductLimitsUseCaseProvider.get(),
          new VerifySellerUseCase(getSellerUseCaseProvider.get(), new ChangeSellerUseCase(addressRepositoryProvider.get(), getConsumerUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get())),
          getCheckoutCookiesUseCase(),
          new CollectCartErrorsUseCase(cartContentUseCase(), deleteCartMessagesUseCase(), refreshSessionUseCase(), new GetRestrictionsUseCase(addressRepositoryProvider.get(), getConsumerUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get())),
          new AddDeliveryV2UseCase(cartApiProvider.get(), getConsumerUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getAddressLocalUseCase(), getCommonDataLocalUseCaseProvider.get()),
          new RemoveDeliveryUseCase(cartApiProvider.get(), getConsumerUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get()),
          deleteCartMessagesUseCase(),
          getCategoriesSplitUseCaseProvider.get(),
          getFullUserFromCartUseCaseProvider.get(),
          new UpdateUserUseCase(addressRepositoryProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get(), getConsumerUseCaseProvider.get(), fetchStringUseCaseProvider.get()),
          forceSaveFullUserUseCaseProvider.get(),
          contextProvider.get(),
          new StoreScheduleUseCase(getSellerLocalUseCase()),
          refreshSessionUseCase())));
    }

    /**
     * Each call builds a new GetAddressLocalUseCase over a new GetAddressUseCase. Only the
     * repository, common data, country header and consumer behind them are shared.
     */
    private GetAddressLocalUseCase getAddressLocalUseCase() {
      return new GetAddressLocalUseCase(addressRepositoryProvider.get(), new GetAddressUseCase(addressRepositoryProvider.get(), getCommonDataLocalUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getConsumerUseCaseProvider.get()));
    }

    /**
     * Reads getSellerUseCaseProvider, so calling it before initialize2() assigns that field throws
     * a NullPointerException. Each call makes a new SaveSellerLocalUseCase.
     */
    private GetSellerLocalUseCase getSellerLocalUseCase() {
      return new GetSellerLocalUseCase(addressRepositoryProvider.get(), getSellerUseCaseProvider.get(), new SaveSellerLocalUseCase(addressRepositoryProvider.get()));
    }

    /**
     * Each call makes a new GetFullUserUseCase from four shared bindings.
     */
    private GetFullUserUseCase getFullUserUseCase() {
      return new GetFullUserUseCase(addressRepositoryProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get(), getConsumerUseCaseProvider.get());
    }

    /**
     * Reads cartApiProvider, so like the other cart helpers it works only after initialize2() has
     * run.
     */
    private DeleteCartMessagesUseCase deleteCartMessagesUseCase() {
      return new DeleteCartMessagesUseCase(cartApiProvider.get(), getCommonDataLocalUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getConsumerUseCaseProvider.get());
    }

    /**
     * Each call also builds a fresh RefreshUserSessionUseCase and SessionRefresher around the
     * shared repository.
     */
    private RefreshSessionUseCase refreshSessionUseCase() {
      return new RefreshSessionUseCase(cartApiProvider.get(), getCommonDataLocalUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getConsumerUseCaseProvider.get(), new RefreshUserSessionUseCase(addressRepositoryProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get(), getConsumerUseCaseProvider.get()), new SessionRefresher(addressRepositoryProvider.get()));
    }

    private GetCartUseCase cartContentUseCase() {
      return new GetCartUseCase(cartApiProvider.get(), getCommonDataLocalUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getConsumerUseCaseProvider.get());
    }

    /**
     * Calls deleteCartMessagesUseCase() and refreshSessionUseCase() again, so each
     * UpdateCartUseCase owns its own instances of both. emptyCartUseCase() below does the same.
     */
    private UpdateCartUseCase updateCartUseCase() {
      return new UpdateCartUseCase(cartApiProvider.get(), getCommonDataLocalUseCaseProvider.get(), deleteCartMessagesUseCase(), getCountryHeaderUseCaseProvider.get(), getConsumerUseCaseProvider.get(), refreshSessionUseCase());
    }

    private EmptyCartUseCase emptyCartUseCase() {
      return new EmptyCartUseCase(cartApiProvider.get(), getCommonDataLocalUseCaseProvider.get(), deleteCartMessagesUseCase(), getCountryHeaderUseCaseProvider.get(), getConsumerUseCaseProvider.get(), refreshSessionUseCase());
    }

    /**
     * Combines a new checkout-opened flag reader with a full-cookies use case. That use case joins
     * the single cookies, segment id and seller bindings with new flag-setter and domain-cookie
     * use cases.
     */
    private GetCheckoutCookiesUseCase getCheckoutCookiesUseCase() {
      return new GetCheckoutCookiesUseCase(
          new GetFlagCheckoutAlreadyOpenedUseCase(addressRepositoryProvider.get()),
          new GetFullCheckoutCookiesUseCase(getCookiesUseCaseProvider.get(), getSegmentIdUseCaseProvider.get(), new SetFlagCheckoutAlreadyOpenedUseCase(addressRepositoryProvider.get()), new GetCheckOutDomainCookiesUseCase(addressRepositoryProvider.get()), getSellerUseCaseProvider.get()));
    }

    @Override
    public Context getContext() {
      // The single Context derived from the Application.
      return contextProvider.get();
    }

    /**
     * This getter, and every other getter that only calls a singleton provider's get(), returns
     * the same object on each call for this graph. getSharedPreferences(), getRsaEncryptor(),
     * getAnalyticsStore() and the getters that call new are the exceptions.
     */
    @Override
    public SetFlagLocalUseCase getUserLocal() {
      return setFlagLocalUseCaseProvider.get();
    }

    @Override
    public UserLocalDataSource getCacheRepository() {
      return userLocalDataSourceProvider.get();
    }

    @Override
    public IsSessionActiveUseCase getSessionLocal() {
      return isSessionActiveUseCaseProvider.get();
    }

    @Override
    public GetFaqPolicyTermsUseCase getSellerLocal() {
      return getFaqPolicyTermsUseCaseProvider.get();
    }

    @Override
    public FetchStringUseCase getSessionKeyLocal() {
      return fetchStringUseCaseProvider.get();
    }

    @Override
    public GetAuthTokenUseCase getDeliveryLocal() {
      return getAuthTokenUseCaseProvider.get();
    }

    @Override
    public GetLocaleLocalUseCase getStoreLocal() {
      return getLocaleLocalUseCaseProvider.get();
    }

    @Override
    public ChangePasswordUseCase getCookiesLocal() {
      return changePasswordUseCaseProvider.get();
    }

    @Override
    public LoginUseCase getPreferencesLocal() {
      return loginUseCaseProvider.get();
    }

    @Override
    public GetOrdersInCourseUseCase getAddressLocal() {
      return getOrdersInCourseUseCaseProvider.get();
    }

    @Override
    public SaveLocaleLocalUseCase getProfileLocal() {
      return saveLocaleLocalUseCaseProvider.get();
    }

    @Override
    public AddressRepository getCommonRepository() {
      // The same AddressRepository that the password recovery component's RepositoryProvider
      // reads.
      return addressRepositoryProvider.get();
    }

    @Override
    public SendSessionPingUseCase getSendSessionPingUseCase() {
      // Nothing is held here: each call builds a new SendSessionPingUseCase, with a new
      // SendVtexEventUseCase and GetFullUserLocalUseCase inside.
      return new SendSessionPingUseCase(getCommonDataLocalUseCaseProvider.get(),
          new SendVtexEventUseCase(addressRepositoryProvider.get(), getConsumerUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get(), new GetFullUserLocalUseCase(addressRepositoryProvider.get())));
    }

    @Override
    public GetCommonDataLocalUseCase getSessionKeyStore() {
      return getCommonDataLocalUseCaseProvider.get();
    }

    @Override
    public CartManager getCartRepository() {
      // The first call builds the CartManager and the whole cart stack behind it; later calls
      // return that CartManager.
      return cartManagerProvider.get();
    }

    @Override
    public SaveSessionKeyUseCase getSellerStore() {
      return saveSessionKeyUseCaseProvider.get();
    }

    @Override
    public KeyGenerator getAnalyticsStore() {
      // Has no provider field: provideKeyGenerator() runs on each call, and a null result throws a
      // NullPointerException.
      return Preconditions.checkNotNullFromProvides(cryptoModule.provideKeyGenerator());
    }

    @Override
    public ResetCachedInfoUseCase getUrlStore() {
      return resetCachedInfoUseCaseProvider.get();
    }

    @Override
    public GetDeliveryWindowsUseCase getRemoteConfig() {
      // Each call makes a new GetDeliveryWindowsUseCase, including a new GetAddressLocalUseCase,
      // over the single CartApi.
      return new GetDeliveryWindowsUseCase(cartApiProvider.get(), getAddressLocalUseCase(), getConsumerUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get());
    }

    @Override
    public Encryptor getRsaEncryptor() {
      return rsaEncryptorProvider.get();
    }

    @Override
    public DeleteCartMessagesUseCase getCartUseCase() {
      // Each call returns a new DeleteCartMessagesUseCase, not one of those held inside the
      // CartManager.
      return deleteCartMessagesUseCase();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      // Goes through the unscoped preferences provider, so appModule is asked again on every call.
      return sharedPreferencesProvider.get();
    }

    @Override
    public AbandonedCartNotificationReader getRemoteConfigRepository() {
      // Each call makes a new reader and a new FetchCurrentCountryConfigsUseCase over the single
      // GetLocaleLocalUseCase.
      return new AbandonedCartNotificationReader(new FetchCurrentCountryConfigsUseCase(getLocaleLocalUseCaseProvider.get()));
    }
  }
}
