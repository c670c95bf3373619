/*
 * Builds the object graph for the full-login code validation and password creation fragments from
 * an AppComponent, then sets those fragments' members. builder() returns a factory whose create()
 * checks the AppComponent and builds a ComponentImpl. That constructor runs initialize once, which
 * fills the Provider fields in dependency order. Most providers come from static create methods
 * fed by small adapters that read the AppComponent on every get. Three providers are wrapped in
 * DoubleCheck and so hand out one shared instance per component. Each injection builds a fresh
 * ViewModelFactory over a six-entry map from ViewModel class to provider.
 */
package app.di11;

import dagger.internal.DoubleCheck;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import analytics.SpidAnalyticsLogger;

import app.address.ClearCacheUseCase;
import app.address.CoreFactory;
import app.address.CreateAddressUseCase;
import app.address.ExtendedFactory;
import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.address.PairFactory;
import app.address.QuadFactory;
import app.address.SaveAddressLocalUseCase;
import app.address.SimpleFactory;
import app.address.TunedFactory;
import app.address.UpdateAddressUseCase;

import app.cart4.CartManager;

import app.checkout.cookies.SaveAuthCookiesFactory;
import app.checkout.cookies.SaveAuthCookiesUseCase;
import app.checkout.cookies.SaveCheckoutCookiesDomainFactory;
import app.checkout.cookies.SaveCheckoutCookiesDomainUseCase;

import app.common2.CommonDataProvider;
import app.common2.CommonDataProviderFactory;
import app.common2.EnvironmentTagUpdater;
import app.common2.EnvironmentTagUpdaterFactory;

import app.config2.UrlResolverFactory;

import app.data.repository.AddressRepository;

import app.di.factory.PreferencesRepository;
import app.di.factory.ProviderFactory;

import app.di15.AppComponent;

import app.di2.FullLoginApi;
import app.di2.RemoteDataSourceImpl;
import app.di2.SingleDependencyFactory;

import app.domain.FetchStringUseCase;
import app.domain.GetAuthTokenUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetFaqPolicyTermsUseCase;
import app.domain.GetLocaleLocalUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryValidUseCase;
import app.domain.IsSessionActiveUseCase;
import app.domain.LocaleCheckUseCase;
import app.domain.LoginUseCase;
import app.domain.RequestValidationCodeUseCase;
import app.domain.SaveLocaleLocalUseCase;
import app.domain.SaveSessionKeyUseCase;
import ssl.SslDataLoaderFactory;
import app.domain.SessionStatusGateFactory;
import app.domain.StoreStringUseCaseFactory;
import app.domain.SetFlagUseCaseFactory;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.SetConsumerUseCaseFactory;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.RequestValidationCodeUseCaseFactory;
import app.domain.SessionStatusGate;
import app.domain.SetConsumerUseCase;
import app.domain.SetFlagLocalUseCase;
import app.domain.SetFlagUseCase;
import app.domain.StoreStringUseCase;
import app.domain.UserExistUseCase;

import app.factory.multi.MultiDepFactory;
import app.factory.multi.PostMetadataUseCase;

import app.fulllogin.codevalidation.AnimationProcessor;
import app.fulllogin.codevalidation.AppServicesFactory;
import app.fulllogin.codevalidation.CodeValidationProcessor;
import app.fulllogin.codevalidation.SyncManagerFactory;

import app.inject.session.CacheFactory;
import app.inject.session.GetSellerUseCase;
import app.inject.session.LoggerFactory;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.SaveSellerLocalUseCase;
import app.inject.session.WorkspaceFactory;

import app.login2.AlternativeLoginViewModel;
import app.login2.AdapterFactory;
import app.login2.AnimationViewModel;
import app.login2.ConverterFactory;
import app.domain.UserExistUseCaseFactory;
import app.login2.WelcomeCarouselViewModelFactory;
import app.login2.WelcomeCarouselViewModel;
import app.login2.WelcomeEventsViewModel;

import app.prefs2.AnalyticsPreferences;
import app.prefs2.SharedPrefsFactory;

import app.login2.WelcomeEventsViewModelFactory;

import app.sync.factory.CheckMatchingDniUseCase;
import app.sync.factory.GetCountriesUseCase;
import app.sync.factory.RegisterUserUseCase;
import app.sync.factory.SyncFactory;
import app.sync.factory.SyncSessionFactory;
import app.sync.factory.SyncTokenFactory;

import app.user.ClearUserLocalUseCase;
import user.ClearUserLocalUseCaseFactory;
import user.UpdateUserUseCaseFactory;
import app.user.GetUserLocalBasicUseCase;
import app.user.GetUserLocalDataUseCase;
import user.ValidateCpfUseCaseFactory;
import user.GetUserLocalBasicUseCaseFactory;
import app.user.UpdateUserUseCase;
import app.user.UserLocalStorageUseCase;
import app.user.ValidateCpfUseCase;
import user.GetUserLocalDataUseCaseFactory;

import app.viewmodel2.ViewModelFactory;

import app.repository.AccountRepository;

import auth.remote.RegistrationService;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import fulllogin.viewmodel.CodeValidationViewModel;
import fulllogin.viewmodel.CodeValidationViewModelFactory;
import fulllogin.viewmodel.LocationPermissionViewModel;
import fulllogin.viewmodel.LocationPermissionViewModelFactory;

import injection.MultiDependencyFactory;
import injection.SaveFirebaseNotificationTokenLocalUseCase;
import user.UserLocalStorageUseCaseFactory;
import injection.SaveFirebaseNotificationTokenUseCase;

import login2.AccountCache;

import security.crypto.Encryptor;

import com.norvilio.reg.spid35app.fulllogin.ui.CodeValidationFragment;
import com.norvilio.reg.spid35app.fulllogin.ui.CodeValidationFragmentMembersInjector;
import com.norvilio.reg.spid35app.fulllogin.ui.PasswordCreationFragment;
import com.norvilio.reg.spid35app.fulllogin.ui.PasswordCreationFragmentMembersInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * Component that wires the dependencies of the full-login code validation and password creation fragments.
 */
public final class FullLoginComponents {
    /**
     * Private so the class is never instantiated; builder() is its only entry point.
     */
    private FullLoginComponents() {
    }

    /**
     * Returns a new stateless factory on each call, so any two returned factories behave the same.
     */
    public static ValidationComponent.ValidationComponentFactory builder() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements ValidationComponent.ValidationComponentFactory {
        @Override
        public ValidationComponent create(AppComponent appComponent) {
            // A null AppComponent fails here with a NullPointerException, at creation time, rather
            // than later inside an adapter's get().
            Preconditions.checkNotNull(appComponent);
            // Each component gets its own RepositoryModule, which initialize passes only to
            // RepositoryFactory and ServiceFactory.
            return new ComponentImpl(new RepositoryModule(), appComponent);
        }
    }

    /**
     * Holds every provider built for this component; the two inject methods read from them after
     * construction. The declared generic type, not the field name, tells what each provider
     * yields. For example, configProvider yields a GetAuthTokenUseCase and sessionProvider yields
     * an AddressRepository.
     */
    private static final class ComponentImpl implements ValidationComponent {

        private final ComponentImpl self = this;
        /**
         * Kept for the helpers that call the AppComponent directly after construction, namely
         * provideCookieJar and createRequestHelper; each adapter keeps its own reference.
         */
        private final AppComponent dependencies;
        private Provider<GetAuthTokenUseCase> configProvider;
        private Provider<GetCommonDataLocalUseCase> analytics;
        private Provider<AddressRepository> sessionProvider;
        private Provider<GetAddressUseCase> tokenStore;
        private Provider<GetAddressLocalUseCase> loginService;
        private Provider<GetUserLocalDataUseCase> cryptoHelper;
        private Provider<CreateAddressUseCase> authRepository;
        private Provider<UpdateAddressUseCase> loginRepository;
        private Provider<SaveAddressLocalUseCase> sessionStore;
        private Provider<GetConsumerUseCase> retrofitHelper;
        private Provider<RemoveSellerLocalUseCase> cacheStore;
        private Provider<SaveSellerLocalUseCase> settingsStore;
        private Provider<CommonDataProvider> databaseHelper;
        private Provider<GetSellerUseCase> dataSource;
        private Provider<IsSessionActiveUseCase> isSessionActiveUseCase;
        private Provider<CartManager> clientProvider;
        private Provider<ClearCacheUseCase> deviceInfo;
        private Provider<UpdateUserUseCase> getUserUseCase;
        private Provider<ClearUserLocalUseCase> clearUserLocalUseCase;
        private Provider<RegisterUserUseCase> registerUserUseCase;
        private Provider<CodeValidationProcessor> codeValidationProcessor;
        private Provider<CodeValidationViewModel> codeValidationViewModelProvider;
        private Provider<GetCountriesUseCase> getCountriesUseCase;
        private Provider<CheckMatchingDniUseCase> checkMatchingDniUseCase;
        private Provider<LoginUseCase> localeProvider;
        private Provider<SetFlagLocalUseCase> urlProvider;
        private Provider<SaveLocaleLocalUseCase> storageProvider;
        private Provider<UserExistUseCase> pinRepository;
        private Provider<StoreStringUseCase> preferences;
        private Provider<SetConsumerUseCase> keyStore;
        private Provider<SaveFirebaseNotificationTokenLocalUseCase> sensorHelper;
        private Provider<SaveFirebaseNotificationTokenUseCase> biometricHelper;
        private Provider<EnvironmentTagUpdater> fileStore;
        private Provider<SessionStatusGate> appConfig;
        private Provider<GetUserLocalBasicUseCase> getUserLocalBasicUseCase;
        private Provider<ValidateCpfUseCase> validateCpfUseCase;
        private Provider<GetConsumerLocalUseCase> networkConfig;
        private Provider<GetFaqPolicyTermsUseCase> getFaqPolicyTermsUseCase;
        private Provider<SetFlagUseCase> setFlagUseCase;
        private Provider<PostMetadataUseCase> postMetadataUseCase;
        private Provider<RequestValidationCodeUseCase> dataStore;
        private Provider<AnimationProcessor> animationProcessor;
        private Provider<AnimationViewModel> animationViewModel;
        private Provider<AlternativeLoginViewModel> alternativeLoginViewModel;
        private Provider<Context> contextProvider;
        private Provider<GetLocaleLocalUseCase> apiProvider;
        private Provider<GetCountryHeaderUseCase> tokenProvider;
        private Provider<SharedPreferences> sharedPreferences;
        private Provider<SpidAnalyticsLogger> cookieJar;
        private Provider<AnalyticsPreferences> encryptor;
        private Provider<PreferencesRepository> preferencesRepository;
        private Provider<AccountCache> passwordChecker;
        private Provider<FullLoginApi> settingsProvider;
        private Provider<RemoteDataSourceImpl> settingsRepository;
        private Provider<RegistrationService> httpClient;
        private Provider<AccountRepository> tokenRefresher;
        private Provider<FetchStringUseCase> repositoryProvider;
        private Provider<SaveSessionKeyUseCase> networkProvider;
        private Provider<UserLocalStorageUseCase> loggerProvider;
        private Provider<Encryptor> cryptoProvider;
        private Provider<SaveCheckoutCookiesDomainUseCase> interceptor;
        private Provider<SaveAuthCookiesUseCase> errorHandler;
        private Provider<LocationPermissionViewModel> fragmentInjector;

        /**
         * The dependencies field is set before initialize so it is available to later helper
         * calls; initialize itself works from its appComponent parameter.
         */
        private ComponentImpl(RepositoryModule repositoryModule, AppComponent appComponent) {

            this.dependencies = appComponent;
            initialize(repositoryModule, appComponent);
        }

        /**
         * Builds the analytics logger from the application context on each call, so each injected
         * fragment receives the result of its own call. A null context from the AppComponent
         * throws a NullPointerException here.
         */
        private SpidAnalyticsLogger provideCookieJar() {
            return SecurePrefsFactory.provideSecurePrefs(Preconditions.checkNotNullFromComponent(dependencies.getContext()));
        }

        /**
         * Order matters throughout: each create call receives a field's current value, so a field
         * used before its assignment would still be null and that null would be captured. For
         * example, sessionProvider is assigned before the consumer use-case factories that take
         * it, and every input of SyncManagerFactory is assigned before that call.
         */
        private void initialize(final RepositoryModule repositoryModule, final AppComponent appComponent) {
            // contextProvider is assigned inside this expression and reused later by
            // SecurePrefsFactory, TrackerFactory, SyncManagerFactory and AppServicesFactory.
            // fragmentInjector becomes the LocationPermissionViewModel entry of the view-model
            // map.
            this.fragmentInjector = LocationPermissionViewModelFactory.create(this.contextProvider = new ContextProvider(appComponent));
            this.sessionProvider = new SessionProvider(appComponent);
            this.configProvider = new ConfigProvider(appComponent);
            // networkConfig, the GetConsumerLocalUseCase provider, is built from sessionProvider
            // and then wrapped into retrofitHelper. It is also reused on its own by
            // MultiDependencyFactory and MultiDepFactory.
            this.retrofitHelper = GetConsumerUseCaseFactory.create(this.networkConfig = GetConsumerLocalUseCaseFactory.create(this.sessionProvider));
            // apiProvider reads getStoreLocal from the AppComponent. The tokenProvider built from
            // it is passed to most of the use-case factories that follow.
            this.tokenProvider = GetCountryHeaderUseCaseFactory.create(this.apiProvider = new ApiProvider(appComponent));
            // dataStore, the RequestValidationCodeUseCase provider, needs the two adapters and the
            // two use-case providers above. It is consumed only by SyncManagerFactory.
            this.dataStore = RequestValidationCodeUseCaseFactory.create(this.sessionProvider, this.configProvider, this.retrofitHelper, this.tokenProvider);
            this.sharedPreferences = new SharedPreferencesProvider(appComponent);
            // This provider of the analytics logger feeds SharedPrefsFactory only; fragments get
            // their logger from provideCookieJar instead.
            this.cookieJar = SecurePrefsFactory.create(this.contextProvider);
            // The DoubleCheck makes passwordChecker return the same object for the component's
            // lifetime. The inner encryptor and preferencesRepository providers are not cached, so
            // the first get decides which object is kept. The raw Provider cast bypasses the
            // generic check, so the element type is not verified here.
            this.passwordChecker = DoubleCheck.provider((Provider) (this.preferencesRepository = ProviderFactory.create(this.encryptor = SharedPrefsFactory.create(this.sharedPreferences, this.cookieJar))));
            // settingsProvider combines the context with a URL resolver and an SSL data loader;
            // settingsRepository is built on top of it.
            this.settingsRepository = SingleDependencyFactory.create(this.settingsProvider = TrackerFactory.create(this.contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create()));
            // Both tokenRefresher and httpClient are cached, and tokenRefresher is built on the
            // cached passwordChecker. As a result, every consumer of httpClient (registration,
            // countries, DNI matching and metadata) shares one RegistrationService per component.
            this.httpClient = DoubleCheck.provider(RepositoryFactory.create(repositoryModule, this.tokenRefresher = DoubleCheck.provider(ServiceFactory.create(repositoryModule, this.passwordChecker, (Provider) this.settingsRepository))));
            this.repositoryProvider = new RepositoryProvider(appComponent);
            this.networkProvider = new NetworkProvider(appComponent);
            this.loggerProvider = UserLocalStorageUseCaseFactory.create(this.sessionProvider);
            this.cryptoProvider = new CryptoProvider(appComponent);
            this.interceptor = SaveCheckoutCookiesDomainFactory.create(this.sessionProvider);
            this.errorHandler = SaveAuthCookiesFactory.create(this.sessionProvider, this.interceptor);
            // Needs httpClient and errorHandler, which is why the cookie providers and the cached
            // service are wired first.
            this.registerUserUseCase = SyncSessionFactory.create(
                    this.httpClient, this.repositoryProvider, this.networkProvider,
                    this.loggerProvider, this.tokenProvider, this.cryptoProvider,
                    this.retrofitHelper, this.errorHandler
            );
            // analytics adapts getSessionKeyStore; it joins the address and user chains below.
            this.analytics = new AnalyticsProvider(appComponent);
            // Starts the address chain. tokenStore feeds loginService, loginService feeds
            // dataSource, dataSource feeds sessionStore, and loginService and sessionStore
            // together feed loginRepository.
            this.tokenStore = QuadFactory.create(
                    this.sessionProvider, this.analytics, this.tokenProvider, this.retrofitHelper
            );
            this.loginService = PairFactory.create(this.sessionProvider, this.tokenStore);
            this.cryptoHelper = GetUserLocalDataUseCaseFactory.create(this.sessionProvider);
            this.authRepository = CoreFactory.create(
                    this.sessionProvider, this.analytics, this.repositoryProvider,
                    this.tokenProvider, this.cryptoHelper, this.retrofitHelper
            );
            this.cacheStore = CacheFactory.create(this.sessionProvider);
            this.settingsStore = LoggerFactory.create(this.sessionProvider);
            this.databaseHelper = CommonDataProviderFactory.create(this.sessionProvider);
            // Takes seven providers, so cacheStore, settingsStore and databaseHelper must be
            // assigned just before it, and loginService earlier.
            this.dataSource = WorkspaceFactory.create(
                    this.sessionProvider, this.tokenProvider,
                    this.loginService, this.cacheStore, this.settingsStore, this.retrofitHelper, this.databaseHelper
            );
            // sessionStore wraps dataSource, and loginRepository then needs both loginService and
            // sessionStore, fixing this order.
            this.sessionStore = TunedFactory.create(this.sessionProvider, this.dataSource);
            this.loginRepository = ExtendedFactory.create(
                    this.sessionProvider, this.analytics, this.repositoryProvider,
                    this.tokenProvider, this.retrofitHelper, this.loginService, this.sessionStore);
            this.clientProvider = new ClientProvider(appComponent);
            this.deviceInfo = SimpleFactory.create(this.sessionProvider);
            this.getUserUseCase = UpdateUserUseCaseFactory.create(
                    this.sessionProvider, this.tokenProvider, this.analytics, this.retrofitHelper, this.repositoryProvider
            );
            this.clearUserLocalUseCase = ClearUserLocalUseCaseFactory.create(this.sessionProvider);
            // codeValidationProcessor is built from eleven providers covering validation-code
            // requests, registration, address, cart and user data, and is not wrapped in
            // DoubleCheck. The resulting view-model provider is registered in the map under
            // CodeValidationViewModel.
            this.codeValidationViewModelProvider = CodeValidationViewModelFactory.create(this.codeValidationProcessor = SyncManagerFactory.create(
                    this.contextProvider, this.dataStore, this.registerUserUseCase, this.loginService,
                    this.authRepository, this.loginRepository, this.sessionStore, this.clientProvider,
                    this.deviceInfo, this.getUserUseCase, this.clearUserLocalUseCase
            ));
            this.localeProvider = new LocaleProvider(appComponent);
            this.urlProvider = new UrlProvider(appComponent);
            this.storageProvider = new StorageProvider(appComponent);
            this.pinRepository = UserExistUseCaseFactory.create(this.sessionProvider, this.tokenProvider, this.retrofitHelper);
            // preferences is assigned inline and immediately wrapped into keyStore; only keyStore
            // is passed on, to AppServicesFactory.
            this.keyStore = SetConsumerUseCaseFactory.create(this.preferences = StoreStringUseCaseFactory.create(this.sessionProvider));
            // Fully qualified because a different SingleDependencyFactory, from app.di2, is
            // imported and used for settingsRepository.
            this.sensorHelper = injection.SingleDependencyFactory.create(this.sessionProvider);
            this.biometricHelper = MultiDependencyFactory.create(
                    this.sessionProvider, this.analytics, this.tokenProvider,
                    this.networkConfig, this.sensorHelper
            );
            this.fileStore = EnvironmentTagUpdaterFactory.create(this.sessionProvider);
            this.appConfig = SessionStatusGateFactory.create(this.sessionProvider);
            // Reuses the cached httpClient, so the countries use case shares the same service
            // instance as registration.
            this.getCountriesUseCase = SyncTokenFactory.create(this.httpClient);
            this.isSessionActiveUseCase = new DeviceProvider(appComponent);
            this.getUserLocalBasicUseCase = GetUserLocalBasicUseCaseFactory.create(this.sessionProvider);
            this.validateCpfUseCase = ValidateCpfUseCaseFactory.create(this.sessionProvider, this.tokenProvider, this.analytics, this.retrofitHelper);
            this.checkMatchingDniUseCase = SyncFactory.create(this.httpClient, this.tokenProvider, this.retrofitHelper);
            this.getFaqPolicyTermsUseCase = new UserProvider(appComponent);
            this.setFlagUseCase = SetFlagUseCaseFactory.create(this.sessionProvider);
            this.postMetadataUseCase = MultiDepFactory.create(this.httpClient, this.networkConfig, this.tokenProvider);
            // Receives twenty-three providers, every one assigned above; this call must stay after
            // all of them.
            this.animationProcessor = AppServicesFactory.create(
                    this.contextProvider, this.localeProvider, this.apiProvider, this.urlProvider,
                    this.storageProvider, this.networkProvider, this.loginService, this.deviceInfo,
                    this.pinRepository, this.keyStore, this.biometricHelper, this.databaseHelper,
                    this.fileStore, this.appConfig, this.getCountriesUseCase, this.isSessionActiveUseCase,
                    this.getUserLocalBasicUseCase, this.cryptoHelper, this.validateCpfUseCase,
                    this.checkMatchingDniUseCase, this.getFaqPolicyTermsUseCase, this.setFlagUseCase,
                    this.postMetadataUseCase
            );
            // Both this view model and the one below are built from the same animationProcessor
            // provider, which is not wrapped in DoubleCheck here.
            this.animationViewModel = ConverterFactory.create(this.animationProcessor);
            this.alternativeLoginViewModel = AdapterFactory.create(this.animationProcessor);
        }

        /**
         * Sets four members and returns the same fragment. A new ViewModelFactory, a new analytics
         * logger and a new IsCountryPendingUseCase are built on every call.
         */
        private CodeValidationFragment injectCodeValidationFragment2(CodeValidationFragment fragment) {
            CodeValidationFragmentMembersInjector.injectLoadingDialog(fragment, CryptoFactory.provideCrypto());
            CodeValidationFragmentMembersInjector.injectAnalyticsLogger(fragment, provideCookieJar());
            CodeValidationFragmentMembersInjector.injectViewModelFactory(fragment, createViewModelFactory());
            CodeValidationFragmentMembersInjector.injectIsCountryPendingUseCase(fragment, createErrorHelper());
            return fragment;
        }

        /**
         * Sets six members. The locale use case comes straight from getStoreLocal, and each of the
         * three country use cases builds its own LocaleCheckUseCase. So one injection calls
         * getStoreLocal four times, and each call throws on null.
         */
        private PasswordCreationFragment injectPasswordCreationFragment2(PasswordCreationFragment fragment) {
            PasswordCreationFragmentMembersInjector.injectViewModelFactory(fragment, createViewModelFactory());
            PasswordCreationFragmentMembersInjector.injectAnalyticsLogger(fragment, provideCookieJar());
            PasswordCreationFragmentMembersInjector.injectLocaleUseCase(fragment, Preconditions.checkNotNullFromComponent(dependencies.getStoreLocal()));
            PasswordCreationFragmentMembersInjector.injectIsCountryMismatchUseCase(fragment, createCacheHelper());
            PasswordCreationFragmentMembersInjector.injectIsCountryValidUseCase(fragment, createSessionHelper());
            PasswordCreationFragmentMembersInjector.injectIsCountryPendingUseCase(fragment, createErrorHelper());
            return fragment;
        }

        /**
         * Builds a new IsCountryValidUseCase over a new LocaleCheckUseCase on every call; nothing
         * is cached.
         */
        private IsCountryValidUseCase createSessionHelper() {
            return new IsCountryValidUseCase(createRequestHelper());
        }

        /**
         * Same pattern as the other country helpers: a fresh LocaleCheckUseCase for each instance.
         */
        private IsCountryMismatchUseCase createCacheHelper() {
            return new IsCountryMismatchUseCase(createRequestHelper());
        }

        /**
         * Used by both fragments; each injection gets its own instance.
         */
        private IsCountryPendingUseCase createErrorHelper() {
            return new IsCountryPendingUseCase(createRequestHelper());
        }

        /**
         * The map is sized for its six entries. The raw casts let typed providers go in as
         * Provider<ViewModel>; generics are erased, so put performs no runtime type check. The
         * welcome-carousel and welcome-events providers are created anew on each call, while the
         * other four come from fields set in initialize.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
                    .put(LocationPermissionViewModel.class, (Provider) this.fragmentInjector)
                    .put(CodeValidationViewModel.class, (Provider) this.codeValidationViewModelProvider)
                    .put(WelcomeCarouselViewModel.class, (Provider) WelcomeCarouselViewModelFactory.create())
                    .put(WelcomeEventsViewModel.class, (Provider) WelcomeEventsViewModelFactory.create())
                    .put(AnimationViewModel.class, (Provider) this.animationViewModel)
                    .put(AlternativeLoginViewModel.class, (Provider) this.alternativeLoginViewModel)
                    .build();
        }

        /**
         * Wraps the AppComponent's getStoreLocal result, throwing a NullPointerException if that
         * result is null.
         */
        private LocaleCheckUseCase createRequestHelper() {
            return new LocaleCheckUseCase(Preconditions.checkNotNullFromComponent(dependencies.getStoreLocal()));
        }

        /**
         * A fresh factory and map on each call, so the two fragments never share a
         * ViewModelFactory object.
         */
        private ViewModelFactory createViewModelFactory() {
            return new ViewModelFactory(createViewModelMap());
        }

        /**
         * Public entry point; the fragment returned by the helper is discarded, since its members
         * were set in place.
         */
        @Override
        public void injectCodeValidationFragment(CodeValidationFragment fragment) {
            injectCodeValidationFragment2(fragment);
        }

        /**
         * Public entry point for the password screen; like the code-validation one, it relies only
         * on side effects.
         */
        @Override
        public void injectPasswordCreationFragment(PasswordCreationFragment fragment) {
            injectPasswordCreationFragment2(fragment);
        }

        /**
         * Each adapter below stores the AppComponent and calls one of its methods on every get
         * without caching. A null result throws a NullPointerException through
         * checkNotNullFromComponent.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent dependencies;

            ContextProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getContext());
            }
        }

        /**
         * Adapts getCommonRepository; most use-case factories in initialize take this provider.
         */
        private static final class SessionProvider implements Provider<AddressRepository> {
            private final AppComponent dependencies;

            SessionProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public AddressRepository get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getCommonRepository());
            }
        }

        /**
         * Adapts getDeliveryLocal; it is used only for the validation-code request use case.
         */
        private static final class ConfigProvider implements Provider<GetAuthTokenUseCase> {
            private final AppComponent dependencies;

            ConfigProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public GetAuthTokenUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getDeliveryLocal());
            }
        }

        /**
         * Adapts getStoreLocal, the same method the country and locale helpers call directly.
         */
        private static final class ApiProvider implements Provider<GetLocaleLocalUseCase> {
            private final AppComponent dependencies;

            ApiProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public GetLocaleLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getStoreLocal());
            }
        }

        /**
         * Adapts getSharedPreferences; it is read only through SharedPrefsFactory, whose output
         * the cached passwordChecker keeps.
         */
        private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AppComponent dependencies;

            SharedPreferencesProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSharedPreferences());
            }
        }

        /**
         * Adapts getSessionKeyLocal; it feeds registration and the address and user update
         * factories.
         */
        private static final class RepositoryProvider implements Provider<FetchStringUseCase> {
            private final AppComponent dependencies;

            RepositoryProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public FetchStringUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSessionKeyLocal());
            }
        }

        /**
         * Adapts getSellerStore; it feeds registration and AppServicesFactory.
         */
        private static final class NetworkProvider implements Provider<SaveSessionKeyUseCase> {
            private final AppComponent dependencies;

            NetworkProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public SaveSessionKeyUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSellerStore());
            }
        }

        /**
         * Adapts getRsaEncryptor; only registration receives it.
         */
        private static final class CryptoProvider implements Provider<Encryptor> {
            private final AppComponent dependencies;

            CryptoProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public Encryptor get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getRsaEncryptor());
            }
        }

        /**
         * Adapts getSessionKeyStore as the analytics provider used across the address, user and
         * consumer factories.
         */
        private static final class AnalyticsProvider implements Provider<GetCommonDataLocalUseCase> {
            private final AppComponent dependencies;

            AnalyticsProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public GetCommonDataLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSessionKeyStore());
            }
        }

        /**
         * Adapts getCartRepository; only SyncManagerFactory receives it.
         */
        private static final class ClientProvider implements Provider<CartManager> {
            private final AppComponent dependencies;

            ClientProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public CartManager get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getCartRepository());
            }
        }

        /**
         * Adapts getPreferencesLocal for AppServicesFactory.
         */
        private static final class LocaleProvider implements Provider<LoginUseCase> {
            private final AppComponent dependencies;

            LocaleProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public LoginUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getPreferencesLocal());
            }
        }

        /**
         * Adapts getUserLocal for AppServicesFactory.
         */
        private static final class UrlProvider implements Provider<SetFlagLocalUseCase> {
            private final AppComponent dependencies;

            UrlProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public SetFlagLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getUserLocal());
            }
        }

        /**
         * Adapts getProfileLocal for AppServicesFactory.
         */
        private static final class StorageProvider implements Provider<SaveLocaleLocalUseCase> {
            private final AppComponent dependencies;

            StorageProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public SaveLocaleLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getProfileLocal());
            }
        }

        /**
         * Adapts getSessionLocal; AppServicesFactory receives it as isSessionActiveUseCase.
         */
        private static final class DeviceProvider implements Provider<IsSessionActiveUseCase> {
            private final AppComponent dependencies;

            DeviceProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public IsSessionActiveUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSessionLocal());
            }
        }

        /**
         * Adapts getSellerLocal; AppServicesFactory receives it as getFaqPolicyTermsUseCase.
         */
        private static final class UserProvider implements Provider<GetFaqPolicyTermsUseCase> {
            private final AppComponent dependencies;

            UserProvider(AppComponent appComponent) {
                this.dependencies = appComponent;
            }

            @Override
            public GetFaqPolicyTermsUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSellerLocal());
            }
        }
    }
}
