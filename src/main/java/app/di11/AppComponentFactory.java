/*
 * Builds the Dagger component that injects WelcomeCarouselFragment. builder() returns a factory
 * whose create() pairs a parent AppComponent with a new RepositoryModule. The component
 * constructor wires a graph of Provider fields once, in initialize(). Small adapter classes read
 * objects from AppComponent, and the imported factories combine them into use cases, two
 * processors and the ViewModels. The AccountCache, AccountRepository and RegistrationService
 * bindings are wrapped in DoubleCheck, so each is created at most once per component. Injection
 * then gives the fragment a ViewModelFactory keyed by ViewModel class, plus locale helpers built
 * from the parent's getStoreLocal().
 */
package app.di11;

import dagger.internal.DoubleCheck;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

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
import app.checkout.cookies.SaveCheckoutCookiesDomainFactory;
import app.checkout.cookies.SaveAuthCookiesUseCase;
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
import app.domain.GetAuthTokenUseCase;
import app.domain.FetchStringUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetFaqPolicyTermsUseCase;
import app.domain.GetLocaleLocalUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryPendingUseCaseFactory;
import app.domain.IsSessionActiveUseCase;
import app.domain.LocaleCheckUseCase;
import app.domain.LoginUseCase;
import app.domain.RequestValidationCodeUseCase;
import app.domain.RequestValidationCodeUseCaseFactory;
import app.domain.SaveLocaleLocalUseCase;
import app.domain.SaveSessionKeyUseCase;
import app.domain.SessionStatusGate;
import app.domain.SessionStatusGateFactory;
import app.domain.SetConsumerUseCase;
import app.domain.SetConsumerUseCaseFactory;
import app.domain.SetFlagLocalUseCase;
import app.domain.SetFlagUseCase;
import app.domain.SetFlagUseCaseFactory;
import app.domain.StoreStringUseCase;
import app.domain.StoreStringUseCaseFactory;
import app.domain.UserExistUseCase;
import app.domain.UserExistUseCaseFactory;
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
import app.login2.AdapterFactory;
import app.login2.AlternativeLoginViewModel;
import app.login2.AnimationViewModel;
import app.login2.ConverterFactory;
import app.login2.WelcomeCarouselViewModel;
import app.login2.WelcomeCarouselViewModelFactory;
import app.login2.WelcomeEventsViewModel;
import app.login2.WelcomeEventsViewModelFactory;
import app.prefs2.AnalyticsPreferences;
import app.prefs2.SharedPrefsFactory;
import app.repository.AccountRepository;
import ssl.SslDataLoaderFactory;
import app.sync.factory.CheckMatchingDniUseCase;
import app.sync.factory.GetCountriesUseCase;
import app.sync.factory.RegisterUserUseCase;
import app.sync.factory.SyncFactory;
import app.sync.factory.SyncSessionFactory;
import app.sync.factory.SyncTokenFactory;
import injection.SaveFirebaseNotificationTokenLocalUseCase;
import injection.SaveFirebaseNotificationTokenUseCase;
import injection.MultiDependencyFactory;
import app.user.ClearUserLocalUseCase;
import user.ClearUserLocalUseCaseFactory;
import app.user.GetUserLocalBasicUseCase;
import user.GetUserLocalBasicUseCaseFactory;
import app.user.GetUserLocalDataUseCase;
import user.GetUserLocalDataUseCaseFactory;
import app.user.UpdateUserUseCase;
import user.UpdateUserUseCaseFactory;
import app.user.UserLocalStorageUseCase;
import user.UserLocalStorageUseCaseFactory;
import app.user.ValidateCpfUseCase;
import user.ValidateCpfUseCaseFactory;
import app.viewmodel2.ViewModelFactory;
import analytics.SpidAnalyticsLogger;
import auth.remote.RegistrationService;
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.fulllogin.ui.WelcomeCarouselFragment;
import com.norvilio.reg.spid35app.fulllogin.ui.WelcomeCarouselFragmentMembersInjector;
import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import fulllogin.viewmodel.CodeValidationViewModel;
import fulllogin.viewmodel.CodeValidationViewModelFactory;
import fulllogin.viewmodel.LocationPermissionViewModel;
import fulllogin.viewmodel.LocationPermissionViewModelFactory;
import login2.AccountCache;
import security.crypto.Encryptor;

import java.util.Map;

import javax.inject.Provider;

/**
 * Static entry point only; the private constructor keeps it from being instantiated.
 */
public final class AppComponentFactory {
    private AppComponentFactory() {}

    /**
     * ComponentBuilder has no fields, so a new one per call costs little. Every create() yields an
     * independent ComponentImpl with its own DoubleCheck instances.
     */
    public static WelcomeCarouselComponent.WelcomeCarouselComponentFactory builder() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements WelcomeCarouselComponent.WelcomeCarouselComponentFactory {
        @Override
        public WelcomeCarouselComponent create(AppComponent appComponent) {
            // Rejects a null parent here with NullPointerException. Otherwise the adapter
            // providers would capture null and fail only later, inside get().
            Preconditions.checkNotNull(appComponent);
            // The RepositoryModule is created per component, so components built here never share
            // a module instance.
            return new ComponentImpl(new RepositoryModule(), appComponent);
        }
    }

    /**
     * Holds the wired graph. The Provider fields are assigned once in initialize() and afterwards
     * only read, mainly by viewModelProviders() during injection.
     */
    private static final class ComponentImpl implements WelcomeCarouselComponent {
        private final ComponentImpl self = this;

        /**
         * The parent's Context. It feeds LocationPermissionViewModelFactory, SecurePrefsFactory,
         * TrackerFactory and both processor factories.
         */
        private Provider<Context> context;

        /**
         * Registered under LocationPermissionViewModel.class in viewModelProviders().
         */
        private Provider<LocationPermissionViewModel> homeViewModelProvider;

        /**
         * AddressRepository from the parent's getCommonRepository(). Many use case factories below
         * take it, so it is assigned before any of them.
         */
        private Provider<AddressRepository> configProvider;

        private Provider<GetAuthTokenUseCase> featureProvider;

        /**
         * Kept in a field because three factories take it: GetConsumerUseCaseFactory,
         * MultiDependencyFactory and MultiDepFactory.
         */
        private Provider<GetConsumerLocalUseCase> encrypter;

        /**
         * GetConsumerUseCase built on the field above. It is passed to many later factories, so it
         * must be assigned early.
         */
        private Provider<GetConsumerUseCase> clock;

        private Provider<GetLocaleLocalUseCase> localeLocalProvider;

        /**
         * GetCountryHeaderUseCase built from the parent's locale provider. Like the field above,
         * many later factories take it.
         */
        private Provider<GetCountryHeaderUseCase> networkProvider;

        private Provider<RequestValidationCodeUseCase> storageProvider;

        private Provider<SharedPreferences> preferences;

        private Provider<SpidAnalyticsLogger> securePrefs;

        private Provider<AnalyticsPreferences> analyticsPreferences;

        private Provider<PreferencesRepository> preferencesRepository;

        /**
         * Memoized through DoubleCheck: one AccountCache per component, handed to ServiceFactory.
         */
        private Provider<AccountCache> dataStore;

        private Provider<FullLoginApi> fullLoginApi;

        private Provider<RemoteDataSourceImpl> tracker;

        /**
         * Also memoized, so RepositoryFactory always receives the same AccountRepository within
         * this component.
         */
        private Provider<AccountRepository> accountRepository;

        /**
         * Memoized RegistrationService. The sync-related factories (SyncSessionFactory,
         * SyncTokenFactory, SyncFactory) and MultiDepFactory all draw on it.
         */
        private Provider<RegistrationService> gateway;

        private Provider<FetchStringUseCase> storage;

        private Provider<SaveSessionKeyUseCase> networkCall;

        private Provider<UserLocalStorageUseCase> httpFactory;

        private Provider<Encryptor> analytics;

        private Provider<SaveCheckoutCookiesDomainUseCase> crashReporter;

        private Provider<SaveAuthCookiesUseCase> errorReporter;

        private Provider<RegisterUserUseCase> tokenManager;

        private Provider<GetCommonDataLocalUseCase> httpClient;

        private Provider<GetAddressUseCase> loginRepository;

        private Provider<GetAddressLocalUseCase> loginUseCase;

        private Provider<GetUserLocalDataUseCase> sessionStore;

        private Provider<CreateAddressUseCase> authUseCase;

        private Provider<RemoveSellerLocalUseCase> vault;

        private Provider<SaveSellerLocalUseCase> cipher;

        private Provider<CommonDataProvider> bioAuth;

        private Provider<GetSellerUseCase> keyStore;

        private Provider<SaveAddressLocalUseCase> profileUseCase;

        private Provider<UpdateAddressUseCase> checkoutUseCase;

        private Provider<CartManager> logger;

        private Provider<ClearCacheUseCase> cartUseCase;

        private Provider<UpdateUserUseCase> cartRepository;

        private Provider<ClearUserLocalUseCase> featureFlags;

        private Provider<CodeValidationProcessor> viewModelFactoryImpl;

        private Provider<CodeValidationViewModel> codeValidationViewModel;

        private Provider<LoginUseCase> resources;

        private Provider<SetFlagLocalUseCase> accountStore;

        private Provider<SaveLocaleLocalUseCase> tokenStore;

        private Provider<UserExistUseCase> dispatchers;

        private Provider<StoreStringUseCase> configRepo;

        private Provider<SetConsumerUseCase> bannerStore;

        private Provider<SaveFirebaseNotificationTokenLocalUseCase> analyticsRepo;

        private Provider<SaveFirebaseNotificationTokenUseCase> analyticsTracker;

        private Provider<EnvironmentTagUpdater> biometrics;

        private Provider<SessionStatusGate> appInfo;

        private Provider<GetCountriesUseCase> tokenRefresher;

        private Provider<IsSessionActiveUseCase> clientProvider;

        private Provider<GetUserLocalBasicUseCase> localeStore;

        private Provider<ValidateCpfUseCase> mapper;

        private Provider<CheckMatchingDniUseCase> authInterceptor;

        private Provider<GetFaqPolicyTermsUseCase> userProvider;

        private Provider<SetFlagUseCase> sessionProvider;

        private Provider<PostMetadataUseCase> pushRegistry;

        /**
         * One AnimationProcessor binding backs two ViewModel entries: AnimationViewModel and
         * AlternativeLoginViewModel.
         */
        private Provider<AnimationProcessor> viewModelFactoryProvider;

        private Provider<AnimationViewModel> welcomeViewModelProvider;

        private Provider<AlternativeLoginViewModel> carouselViewModelProvider;

        /**
         * Parent component, read at injection time by the helper methods. The adapters instead
         * keep their own reference passed in during initialize().
         */
        private final AppComponent dependencies;

        /**
         * Builds a SpidAnalyticsLogger straight from the parent's Context on each call, without
         * going through the securePrefs provider field.
         */
        private SpidAnalyticsLogger provideSecurePrefs() {
            return SecurePrefsFactory.provideSecurePrefs(Preconditions.checkNotNullFromComponent(dependencies.getContext()));
        }

        /**
         * Runs once, from the constructor. Each create() keeps the Provider objects it is given at
         * that moment, so a field must be assigned before it is passed on. Moving a line above the
         * assignment of one of its inputs would hand that factory a null provider. Assignments
         * nested inside arguments keep one instance per binding while still respecting that order.
         */
        private void initialize(RepositoryModule repositoryModule, final AppComponent appComponent) {
            // context is assigned inside the call, so this ContextProvider is the same instance
            // later factories receive.
            this.homeViewModelProvider = LocationPermissionViewModelFactory.create(this.context = new ContextProvider(appComponent));
            this.configProvider = new ConfigProvider(appComponent);
            this.featureProvider = new FeatureProvider(appComponent);
            // encrypter is created first and then wrapped. GetConsumerUseCase therefore sits on
            // GetConsumerLocalUseCase, which reads the AddressRepository.
            this.clock = GetConsumerUseCaseFactory.create(this.encrypter = GetConsumerLocalUseCaseFactory.create(this.configProvider));
            this.networkProvider = GetCountryHeaderUseCaseFactory.create(this.localeLocalProvider = new SettingsProvider(appComponent));
            // Needs configProvider, featureProvider, clock and networkProvider, which is why it
            // comes after all four.
            this.storageProvider = RequestValidationCodeUseCaseFactory.create(this.configProvider, this.featureProvider, this.clock, this.networkProvider);
            this.preferences = new SharedPreferencesProvider(appComponent);
            // The AnalyticsPreferences binding on the next line combines this with the
            // SharedPreferences provider.
            this.securePrefs = SecurePrefsFactory.create(this.context);
            // The preferences repository is bound as the AccountCache.
            this.dataStore = DoubleCheck.provider((Provider) (this.preferencesRepository = ProviderFactory.create(this.analyticsPreferences = SharedPrefsFactory.create(this.preferences, this.securePrefs))));
            // fullLoginApi gets fresh UrlResolver and SslDataLoader providers plus context. The
            // tracker that wraps it is not put in DoubleCheck here, unlike the bindings on either
            // side.
            this.tracker = SingleDependencyFactory.create(this.fullLoginApi = TrackerFactory.create(this.context, UrlResolverFactory.create(), SslDataLoaderFactory.create()));
            // The remote data source is bound as the FullLoginService.
            this.gateway = DoubleCheck.provider(RepositoryFactory.create(repositoryModule, this.accountRepository = DoubleCheck.provider(ServiceFactory.create(repositoryModule, this.dataStore, (Provider) this.tracker))));
            // Three adapters over the parent (FetchStringUseCase, SaveSessionKeyUseCase,
            // Encryptor) that the RegisterUserUseCase binding below needs.
            this.storage = new StorageProvider(appComponent);
            this.networkCall = new NetworkProvider(appComponent);
            this.httpFactory = UserLocalStorageUseCaseFactory.create(this.configProvider);
            this.analytics = new AnalyticsProvider(appComponent);
            this.crashReporter = SaveCheckoutCookiesDomainFactory.create(this.configProvider);
            // Takes the cookie-domain provider as input, so crashReporter has to be built first.
            this.errorReporter = SaveAuthCookiesFactory.create(this.configProvider, this.crashReporter);
            // RegisterUserUseCase built from the memoized gateway plus seven other providers. All
            // eight must already be set.
            this.tokenManager = SyncSessionFactory.create(this.gateway, this.storage, this.networkCall, this.httpFactory, this.networkProvider, this.analytics, this.clock, this.errorReporter);
            this.httpClient = new ApiProvider(appComponent);
            // GetAddressUseCase from four providers. The next line wraps it as
            // GetAddressLocalUseCase, which several later factories reuse.
            this.loginRepository = QuadFactory.create(this.configProvider, this.httpClient, this.networkProvider, this.clock);
            this.loginUseCase = PairFactory.create(this.configProvider, this.loginRepository);
            this.sessionStore = GetUserLocalDataUseCaseFactory.create(this.configProvider);
            this.authUseCase = CoreFactory.create(this.configProvider, this.httpClient, this.storage, this.networkProvider, this.sessionStore, this.clock);
            this.vault = CacheFactory.create(this.configProvider);
            this.cipher = LoggerFactory.create(this.configProvider);
            this.bioAuth = CommonDataProviderFactory.create(this.configProvider);
            // GetSellerUseCase built from seven providers, including loginUseCase, vault, cipher
            // and bioAuth. All of them are assigned just above.
            this.keyStore = WorkspaceFactory.create(this.configProvider, this.networkProvider, this.loginUseCase, this.vault, this.cipher, this.clock, this.bioAuth);
            // profileUseCase depends on keyStore, and checkoutUseCase on the next line depends on
            // both loginUseCase and profileUseCase, which fixes this ordering.
            this.profileUseCase = TunedFactory.create(this.configProvider, this.keyStore);
            this.checkoutUseCase = ExtendedFactory.create(this.configProvider, this.httpClient, this.storage, this.networkProvider, this.clock, this.loginUseCase, this.profileUseCase);
            this.logger = new AuthProvider(appComponent);
            this.cartUseCase = SimpleFactory.create(this.configProvider);
            this.cartRepository = UpdateUserUseCaseFactory.create(this.configProvider, this.networkProvider, this.httpClient, this.clock, this.storage);
            this.featureFlags = ClearUserLocalUseCaseFactory.create(this.configProvider);
            // CodeValidationProcessor built from eleven providers. It is the only input of
            // CodeValidationViewModelFactory on the next line.
            this.viewModelFactoryImpl = SyncManagerFactory.create(this.context, this.storageProvider, this.tokenManager, this.loginUseCase, this.authUseCase, this.checkoutUseCase, this.profileUseCase, this.logger, this.cartUseCase, this.cartRepository, this.featureFlags);
            this.codeValidationViewModel = CodeValidationViewModelFactory.create(this.viewModelFactoryImpl);
            // Three more parent adapters, used only by the AnimationProcessor binding further
            // down.
            this.resources = new ResourcesProvider(appComponent);
            this.accountStore = new AccountProvider(appComponent);
            this.tokenStore = new TokenProvider(appComponent);
            this.dispatchers = UserExistUseCaseFactory.create(this.configProvider, this.networkProvider, this.clock);
            this.configRepo = StoreStringUseCaseFactory.create(this.configProvider);
            // Built on configRepo, so StoreStringUseCase must be created first.
            this.bannerStore = SetConsumerUseCaseFactory.create(this.configRepo);
            // Fully qualified because the simple name SingleDependencyFactory is already imported
            // from app.di2; this one comes from the injection package.
            this.analyticsRepo = injection.SingleDependencyFactory.create(this.configProvider);
            // Combines encrypter with the analyticsRepo from the line above, plus three shared
            // providers.
            this.analyticsTracker = MultiDependencyFactory.create(this.configProvider, this.httpClient, this.networkProvider, this.encrypter, this.analyticsRepo);
            this.biometrics = EnvironmentTagUpdaterFactory.create(this.configProvider);
            this.appInfo = SessionStatusGateFactory.create(this.configProvider);
            // This line and the SyncFactory and MultiDepFactory lines below all reuse the memoized
            // gateway.
            this.tokenRefresher = SyncTokenFactory.create(this.gateway);
            this.clientProvider = new ClientProvider(appComponent);
            this.localeStore = GetUserLocalBasicUseCaseFactory.create(this.configProvider);
            this.mapper = ValidateCpfUseCaseFactory.create(this.configProvider, this.networkProvider, this.httpClient, this.clock);
            this.authInterceptor = SyncFactory.create(this.gateway, this.networkProvider, this.clock);
            this.userProvider = new UserProvider(appComponent);
            this.sessionProvider = SetFlagUseCaseFactory.create(this.configProvider);
            this.pushRegistry = MultiDepFactory.create(this.gateway, this.encrypter, this.networkProvider);
            // AnimationProcessor built from twenty-three providers. It comes last because it needs
            // nearly every binding set earlier. ConverterFactory and AdapterFactory both read this
            // single provider.
            this.viewModelFactoryProvider = AppServicesFactory.create(this.context, this.resources, this.localeLocalProvider, this.accountStore, this.tokenStore, this.networkCall, this.loginUseCase, this.cartUseCase, this.dispatchers, this.bannerStore, this.analyticsTracker, this.bioAuth, this.biometrics, this.appInfo, this.tokenRefresher, this.clientProvider, this.localeStore, this.sessionStore, this.mapper, this.authInterceptor, this.userProvider, this.sessionProvider, this.pushRegistry);
            this.welcomeViewModelProvider = ConverterFactory.create(this.viewModelFactoryProvider);
            this.carouselViewModelProvider = AdapterFactory.create(this.viewModelFactoryProvider);
        }

        /**
         * The two LifecycleInjector calls run before the WelcomeCarouselFragmentMembersInjector
         * calls. Every helper here is built fresh on each injection, so getStoreLocal() is read
         * three times per call. The fragment passed in is the one returned.
         */
        private WelcomeCarouselFragment injectFragment(WelcomeCarouselFragment fragment) {
                        LifecycleInjector.injectLocaleFlagChecker(fragment, localeFlagChecker());
            // checkNotNullFromComponent throws NullPointerException if the parent returns null for
            // getStoreLocal().
            LifecycleInjector.injectStore(fragment, Preconditions.checkNotNullFromComponent(dependencies.getStoreLocal()));
            WelcomeCarouselFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            WelcomeCarouselFragmentMembersInjector.injectIsCountryPendingUseCase(fragment, isCountryPendingUseCase());
            return fragment;
        }

        /**
         * New LocaleFlagChecker on every call, each wrapping the parent's getStoreLocal() result.
         */
        private LocaleFlagChecker localeFlagChecker() {
            return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(dependencies.getStoreLocal()));
        }

        /**
         * Built over a new LocaleCheckUseCase, so nothing is shared with earlier injections.
         */
        private IsCountryPendingUseCase isCountryPendingUseCase() {
            return new IsCountryPendingUseCase(localeCheckUseCase());
        }

        /**
         * The map is built anew on each call, with six entries matching the capacity hint passed
         * to newMapBuilder. The raw Provider casts widen each typed provider to
         * Provider<ViewModel>, which the generic types alone would reject.
         * WelcomeCarouselViewModel and WelcomeEventsViewModel use argument-free factories that are
         * created while the map is built, not stored in fields.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
                    .put(LocationPermissionViewModel.class, (Provider) this.homeViewModelProvider)
                    .put(CodeValidationViewModel.class, (Provider) this.codeValidationViewModel)
                    .put(WelcomeCarouselViewModel.class, (Provider) WelcomeCarouselViewModelFactory.create())
                    .put(WelcomeEventsViewModel.class, (Provider) WelcomeEventsViewModelFactory.create())
                    .put(AnimationViewModel.class, (Provider) this.welcomeViewModelProvider)
                    .put(AlternativeLoginViewModel.class, (Provider) this.carouselViewModelProvider)
                    .build();
        }

        private LocaleCheckUseCase localeCheckUseCase() {
            return new LocaleCheckUseCase(Preconditions.checkNotNullFromComponent(dependencies.getStoreLocal()));
        }

        /**
         * Wraps the class-keyed provider map. A ViewModel class missing from viewModelProviders()
         * is absent from the map this factory receives.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviders());
        }

        /**
         * Public injection entry; it delegates and discards the returned fragment.
         */
        @Override
        public void injectWelcomeCarouselFragment(WelcomeCarouselFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Stores the parent before initialize(), so every later method can read dependencies.
         * initialize() itself works from its parameter.
         */
        private ComponentImpl(RepositoryModule repositoryModule, AppComponent appComponent) {
            this.dependencies = appComponent;
            initialize(repositoryModule, appComponent);
        }

        /**
         * Adapter pattern shared by the classes below: each keeps the parent and calls one of its
         * getters on every get(). Nothing is cached, and a null from the parent raises
         * NullPointerException at that call.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent dependencies;

            ContextProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getContext());
            }
        }

        /**
         * Exposes the parent's getCommonRepository() as the AddressRepository binding.
         */
        private static final class ConfigProvider implements Provider<AddressRepository> {
            private final AppComponent dependencies;

            ConfigProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AddressRepository get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getCommonRepository());
            }
        }

        /**
         * Exposes getDeliveryLocal() as the GetAuthTokenUseCase binding.
         */
        private static final class FeatureProvider implements Provider<GetAuthTokenUseCase> {
            private final AppComponent dependencies;

            FeatureProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetAuthTokenUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getDeliveryLocal());
            }
        }

        /**
         * Exposes getStoreLocal(), the same getter the injection helpers read directly.
         */
        private static final class SettingsProvider implements Provider<GetLocaleLocalUseCase> {
            private final AppComponent dependencies;

            SettingsProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetLocaleLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getStoreLocal());
            }
        }

        private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AppComponent dependencies;

            SharedPreferencesProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSharedPreferences());
            }
        }

        /**
         * Exposes getSessionKeyLocal() as the FetchStringUseCase binding.
         */
        private static final class StorageProvider implements Provider<FetchStringUseCase> {
            private final AppComponent dependencies;

            StorageProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public FetchStringUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSessionKeyLocal());
            }
        }

        /**
         * Exposes getSellerStore() as the SaveSessionKeyUseCase binding.
         */
        private static final class NetworkProvider implements Provider<SaveSessionKeyUseCase> {
            private final AppComponent dependencies;

            NetworkProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public SaveSessionKeyUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSellerStore());
            }
        }

        private static final class AnalyticsProvider implements Provider<Encryptor> {
            private final AppComponent dependencies;

            AnalyticsProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Encryptor get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getRsaEncryptor());
            }
        }

        /**
         * Exposes getSessionKeyStore() as the GetCommonDataLocalUseCase binding.
         */
        private static final class ApiProvider implements Provider<GetCommonDataLocalUseCase> {
            private final AppComponent dependencies;

            ApiProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetCommonDataLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSessionKeyStore());
            }
        }

        /**
         * Exposes getCartRepository() as the CartManager binding.
         */
        private static final class AuthProvider implements Provider<CartManager> {
            private final AppComponent dependencies;

            AuthProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public CartManager get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getCartRepository());
            }
        }

        /**
         * Exposes getPreferencesLocal() as the LoginUseCase binding.
         */
        private static final class ResourcesProvider implements Provider<LoginUseCase> {
            private final AppComponent dependencies;

            ResourcesProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public LoginUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getPreferencesLocal());
            }
        }

        private static final class AccountProvider implements Provider<SetFlagLocalUseCase> {
            private final AppComponent dependencies;

            AccountProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public SetFlagLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getUserLocal());
            }
        }

        private static final class TokenProvider implements Provider<SaveLocaleLocalUseCase> {
            private final AppComponent dependencies;

            TokenProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public SaveLocaleLocalUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getProfileLocal());
            }
        }

        /**
         * Exposes getSessionLocal() as the IsSessionActiveUseCase binding.
         */
        private static final class ClientProvider implements Provider<IsSessionActiveUseCase> {
            private final AppComponent dependencies;

            ClientProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public IsSessionActiveUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSessionLocal());
            }
        }

        /**
         * Exposes getSellerLocal() as the GetFaqPolicyTermsUseCase binding.
         */
        private static final class UserProvider implements Provider<GetFaqPolicyTermsUseCase> {
            private final AppComponent dependencies;

            UserProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public GetFaqPolicyTermsUseCase get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getSellerLocal());
            }
        }
    }
}
