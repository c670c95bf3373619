/*
 * Wires the object graph for two login fragments. The static factory checks the parent
 * AppComponent and builds the private implementation, whose constructor stores the parent and then
 * runs initialize to assign every Provider field in dependency order. Several small nested
 * providers ask the parent for an object on each get() and reject a null result. The rest are
 * factories built from those providers, and three of them are wrapped in DoubleCheck so the
 * component keeps one instance of each. Injecting a fragment fills its members with objects built
 * during that call, including a ViewModelFactory whose map ties six view model classes to
 * providers from initialize.
 */
package app.di11;

import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.fulllogin.ui.AlternativeLoginFragment;
import com.norvilio.reg.spid35app.fulllogin.ui.AlternativeLoginFragmentMembersInjector;
import com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragment;
import com.norvilio.reg.spid35app.fulllogin.ui.AnimationFragmentMembersInjector;

import login2.AccountCache;

import app.address.ClearCacheUseCase;
import app.address.SimpleFactory;
import app.address.CreateAddressUseCase;
import app.address.CoreFactory;
import app.address.GetAddressLocalUseCase;
import app.address.PairFactory;
import app.address.GetAddressUseCase;
import app.address.QuadFactory;
import app.address.SaveAddressLocalUseCase;
import app.address.TunedFactory;
import app.address.UpdateAddressUseCase;
import app.address.ExtendedFactory;

import analytics.SpidAnalyticsLogger;

import app.prefs2.AnalyticsPreferences;
import app.prefs2.SharedPrefsFactory;

import app.di2.FullLoginApi;

import app.di15.AppComponent;

import app.cart4.CartManager;

import app.fulllogin.codevalidation.AnimationProcessor;
import app.fulllogin.codevalidation.AppServicesFactory;
import app.fulllogin.codevalidation.CodeValidationProcessor;
import app.fulllogin.codevalidation.SyncManagerFactory;

import app.common2.CommonDataProvider;
import app.common2.CommonDataProviderFactory;
import app.common2.EnvironmentTagUpdater;
import app.common2.EnvironmentTagUpdaterFactory;

import app.config2.UrlResolverFactory;

import app.checkout.cookies.SaveAuthCookiesUseCase;
import app.checkout.cookies.SaveAuthCookiesFactory;
import app.checkout.cookies.SaveCheckoutCookiesDomainUseCase;
import app.checkout.cookies.SaveCheckoutCookiesDomainFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import app.domain.FetchStringUseCase;
import app.domain.GetAuthTokenUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryAsResourceUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetFaqPolicyTermsUseCase;
import app.domain.GetLocaleLocalUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryPendingUseCase;
import app.domain.IsCountryValidUseCase;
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

import java.util.Map;

import javax.inject.Provider;

import app.login2.AlternativeLoginViewModel;
import app.login2.AdapterFactory;
import app.login2.AnimationViewModel;
import app.login2.ConverterFactory;
import app.login2.WelcomeCarouselViewModel;
import app.login2.WelcomeCarouselViewModelFactory;
import app.login2.WelcomeEventsViewModel;
import app.login2.WelcomeEventsViewModelFactory;

import fulllogin.viewmodel.CodeValidationViewModel;
import fulllogin.viewmodel.CodeValidationViewModelFactory;
import fulllogin.viewmodel.LocationPermissionViewModel;
import fulllogin.viewmodel.LocationPermissionViewModelFactory;

import app.factory.multi.PostMetadataUseCase;
import app.factory.multi.MultiDepFactory;

import app.di2.RemoteDataSourceImpl;
import app.di2.SingleDependencyFactory;
import app.repository.AccountRepository;

import injection.SaveFirebaseNotificationTokenLocalUseCase;
import injection.SaveFirebaseNotificationTokenUseCase;
import injection.MultiDependencyFactory;

import app.di.factory.PreferencesRepository;
import app.di.factory.ProviderFactory;

import auth.remote.RegistrationService;

import app.data.repository.AddressRepository;

import security.crypto.Encryptor;

import app.inject.session.GetSellerUseCase;
import app.inject.session.WorkspaceFactory;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.CacheFactory;
import app.inject.session.SaveSellerLocalUseCase;
import app.inject.session.LoggerFactory;

import ssl.SslDataLoaderFactory;

import app.sync.factory.CheckMatchingDniUseCase;
import app.sync.factory.SyncFactory;
import app.sync.factory.GetCountriesUseCase;
import app.sync.factory.SyncTokenFactory;
import app.sync.factory.RegisterUserUseCase;
import app.sync.factory.SyncSessionFactory;

import app.user.ClearUserLocalUseCase;
import user.ClearUserLocalUseCaseFactory;
import app.user.DocumentTypeShortener;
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

/**
 * Only a container: the private constructor blocks instances, and callers reach the graph through
 * factory(), which exposes the AnimationLoginComponent factory interface rather than the concrete
 * nested types.
 */
public final class FullLoginComponent {

  private FullLoginComponent() {
  }

  /**
   * Each call returns a new factory object with no fields, so repeated calls are interchangeable.
   */
  public static AnimationLoginComponent.AnimationLoginComponentFactory factory() {
    return new FullLoginComponentFactory();
  }

  private static final class FullLoginComponentFactory implements
      AnimationLoginComponent.AnimationLoginComponentFactory {
    @Override
    public AnimationLoginComponent create(AppComponent appComponent) {
      // Fails at once with a NullPointerException on a null parent. Without this check, the
      // adapters below, which only dereference the parent inside get(), would fail later at first
      // use instead.
      Preconditions.checkNotNull(appComponent);
      // A fresh RepositoryModule is made for every component, so the DoubleCheck-cached repository
      // objects built from it in initialize belong to this component only, not to the whole
      // process.
      return new FullLoginComponentImpl(new RepositoryModule(), appComponent);
    }
  }

  /**
   * Every Provider is a mutable field because initialize assigns them after construction. Each
   * field is assigned exactly once there, often inside a nested assignment that also passes the
   * value on to the next factory.
   */
  private static final class FullLoginComponentImpl implements AnimationLoginComponent {
    /**
     * Of these fields, only the four view model providers are read after construction, by
     * createViewModelProviders. The others are kept so initialize can hand one provider to several
     * factories.
     */
    private Provider<RegisterUserUseCase> registerUserUseCaseProvider;

    private Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider;

    private Provider<GetAddressUseCase> getAddressUseCaseProvider;

    private Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider;

    private Provider<GetUserLocalDataUseCase> getUserLocalDataUseCaseProvider;

    private Provider<CreateAddressUseCase> createAddressUseCaseProvider;

    private Provider<RemoveSellerLocalUseCase> removeSellerLocalUseCaseProvider;

    private Provider<SaveSellerLocalUseCase> saveSellerLocalUseCaseProvider;

    private Provider<CommonDataProvider> commonDataProviderProvider;

    private Provider<GetSellerUseCase> getSellerUseCaseProvider;

    private Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider;

    private Provider<UpdateAddressUseCase> updateAddressUseCaseProvider;

    private Provider<CartManager> cartManagerProvider;

    private Provider<ClearCacheUseCase> clearCacheUseCaseProvider;

    private Provider<UpdateUserUseCase> updateUserUseCaseProvider;

    private Provider<ClearUserLocalUseCase> clearUserLocalUseCaseProvider;

    private Provider<CodeValidationProcessor> codeValidationProcessorProvider;

    private Provider<CodeValidationViewModel> codeValidationViewModelProvider;

    private Provider<LoginUseCase> loginUseCaseProvider;

    private Provider<SetFlagLocalUseCase> setFlagLocalUseCaseProvider;

    private Provider<SaveLocaleLocalUseCase> saveLocaleLocalUseCaseProvider;

    private Provider<UserExistUseCase> userExistUseCaseProvider;

    private Provider<StoreStringUseCase> storeStringUseCaseProvider;

    private Provider<SetConsumerUseCase> setConsumerUseCaseProvider;

    private Provider<SaveFirebaseNotificationTokenLocalUseCase> saveFirebaseNotificationTokenLocalUseCaseProvider;

    private Provider<SaveFirebaseNotificationTokenUseCase> saveFirebaseNotificationTokenUseCaseProvider;

    private Provider<EnvironmentTagUpdater> environmentTagUpdaterProvider;

    private Provider<SessionStatusGate> sessionStatusGateProvider;

    private Provider<Context> contextProvider;

    private Provider<GetCountriesUseCase> getCountriesUseCaseProvider;

    private Provider<LocationPermissionViewModel> locationPermissionViewModelProvider;

    private Provider<IsSessionActiveUseCase> isSessionActiveUseCaseProvider;

    private Provider<AddressRepository> addressRepositoryProvider;

    private Provider<GetUserLocalBasicUseCase> getUserLocalBasicUseCaseProvider;

    private Provider<GetAuthTokenUseCase> getAuthTokenUseCaseProvider;

    private Provider<ValidateCpfUseCase> validateCpfUseCaseProvider;

    private Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider;

    private Provider<CheckMatchingDniUseCase> checkMatchingDniUseCaseProvider;

    private Provider<GetConsumerUseCase> getConsumerUseCaseProvider;

    private Provider<GetFaqPolicyTermsUseCase> getFaqPolicyTermsUseCaseProvider;

    private Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider;

    private Provider<SetFlagUseCase> setFlagUseCaseProvider;

    private Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

    private Provider<PostMetadataUseCase> postMetadataUseCaseProvider;

    private Provider<RequestValidationCodeUseCase> requestValidationCodeUseCaseProvider;

    private Provider<AnimationProcessor> animationProcessorProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<AnimationViewModel> animationViewModelProvider;

    private Provider<SpidAnalyticsLogger> analyticsLoggerProvider;

    private Provider<AlternativeLoginViewModel> alternativeLoginViewModelProvider;

    private Provider<AnalyticsPreferences> analyticsPreferencesProvider;

    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    private Provider<AccountCache> accountCacheProvider;

    /**
     * Holds a Provider<FullLoginApi> built by TrackerFactory from the context adapter, a URL
     * resolver and an SSL data loader. It is the input that networkClientProvider wraps.
     */
    private Provider<FullLoginApi> networkClientBuilderProvider;

    /**
     * Holds a Provider<RemoteDataSourceImpl> that wraps the builder above. Its concrete
     * SingleDependencyFactory is the value ServiceFactory receives.
     */
    private Provider<RemoteDataSourceImpl> networkClientProvider;

    /**
     * Holds a Provider<AccountRepository>, cached with DoubleCheck and built from the
     * RepositoryModule, the account cache and the network client.
     */
    private Provider<AccountRepository> fullLoginApiProvider;

    /**
     * Holds a Provider<RegistrationService>, also DoubleCheck-cached and derived from
     * fullLoginApiProvider. The registration, country list, DNI check and metadata factories all
     * read from it.
     */
    private Provider<RegistrationService> remoteDataSourceProvider;

    private Provider<FetchStringUseCase> fetchStringUseCaseProvider;

    private Provider<SaveSessionKeyUseCase> saveSessionKeyUseCaseProvider;

    private Provider<UserLocalStorageUseCase> userLocalStorageUseCaseProvider;

    private Provider<Encryptor> encryptorProvider;

    private Provider<SaveCheckoutCookiesDomainUseCase> saveCheckoutCookiesDomainUseCaseProvider;

    private Provider<SaveAuthCookiesUseCase> saveAuthCookiesUseCaseProvider;

    private final FullLoginComponentImpl fullLoginComponentImpl = this;

    /**
     * Set in the constructor before initialize runs. The per-injection helpers below read the
     * parent through this field, not through the adapter providers.
     */
    private final AppComponent appComponent;

    /**
     * Each call asks the parent for its Context and passes it to
     * SecurePrefsFactory.provideSecurePrefs. Nothing here keeps the result, so each fragment
     * injection makes two separate calls, one per analytics slot.
     */
    private SpidAnalyticsLogger provideHttpClient() {
      return SecurePrefsFactory.provideSecurePrefs(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Wraps the parent's getStoreLocal result in a new GetCountryAsResourceUseCase on every call.
     * Only the animation fragment receives it.
     */
    private GetCountryAsResourceUseCase createSessionStore() {
      return new GetCountryAsResourceUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    // Builds the provider graph behind the login view models.
    private void initialize(final RepositoryModule repositoryModuleParam,
        final AppComponent appComponentParam) {
      // The context adapter is stored in its field inside this call, so later factories (analytics
      // logger, tracker, both processors) reuse the same adapter object.
      // LocationPermissionViewModel depends on it alone.
      this.locationPermissionViewModelProvider = LocationPermissionViewModelFactory.create(this.contextProvider = new ContextProvider(appComponentParam));
      // Many use case factories below take this adapter. It must therefore be assigned before any
      // of them: a factory handed the field while it was still null would keep that null.
      this.addressRepositoryProvider = new ConfigProvider(appComponentParam);
      this.getAuthTokenUseCaseProvider = new ServiceProvider(appComponentParam);
      // GetConsumerLocalUseCase is built from the repository adapter and then feeds
      // GetConsumerUseCase. Both fields are kept because later factories take each one separately;
      // the Firebase token and metadata factories, for example, take the local one.
      this.getConsumerUseCaseProvider = GetConsumerUseCaseFactory.create(this.getConsumerLocalUseCaseProvider = GetConsumerLocalUseCaseFactory.create(this.addressRepositoryProvider));
      // The locale adapter becomes getLocaleLocalUseCaseProvider and is wrapped into the country
      // header factory. The assignment result is cast back to GetCountryHeaderUseCaseFactory so
      // the next line can pass the concrete type; the field and the local refer to the same
      // object.
      GetCountryHeaderUseCaseFactory getCountryHeaderUseCaseFactory = (GetCountryHeaderUseCaseFactory) (this.getCountryHeaderUseCaseProvider = GetCountryHeaderUseCaseFactory.create(this.getLocaleLocalUseCaseProvider = new SessionProvider(appComponentParam)));
      // Requesting a validation code needs the repository, auth token, consumer and country header
      // inputs. The code validation processor is the only consumer of this provider.
      this.requestValidationCodeUseCaseProvider = RequestValidationCodeUseCaseFactory.create(this.addressRepositoryProvider, this.getAuthTokenUseCaseProvider, this.getConsumerUseCaseProvider, getCountryHeaderUseCaseFactory);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponentParam);
      // The analytics logger factory is built from the context adapter. Its concrete-typed local
      // is what SharedPrefsFactory receives on the next line.
      SecurePrefsFactory analyticsLoggerFactory = (SecurePrefsFactory) (this.analyticsLoggerProvider = SecurePrefsFactory.create(this.contextProvider));
      // Chain: SharedPreferences plus analytics logger give AnalyticsPreferences, which gives
      // PreferencesRepository. That provider is then cast raw and wrapped in DoubleCheck to serve
      // as the AccountCache provider. The cache therefore hands out one object per component,
      // while preferencesRepositoryProvider itself stays unwrapped.
      this.accountCacheProvider = DoubleCheck.provider((Provider) (this.preferencesRepositoryProvider = ProviderFactory.create(this.analyticsPreferencesProvider = SharedPrefsFactory.create(this.sharedPreferencesProvider, analyticsLoggerFactory))));
      // The tracker factory takes the context adapter plus a URL resolver and SSL loader created
      // here. SingleDependencyFactory wraps it, and the concrete local is kept for the raw-typed
      // argument on the next line.
      SingleDependencyFactory networkClientFactory = (SingleDependencyFactory) (this.networkClientProvider = SingleDependencyFactory.create(this.networkClientBuilderProvider = TrackerFactory.create(this.contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create())));
      // Two nested DoubleCheck wrappers built from the same RepositoryModule: the inner caches the
      // AccountRepository built from the account cache and network client, and the outer caches
      // the RegistrationService built from that repository. Each get() after the first returns the
      // stored object.
      this.remoteDataSourceProvider = DoubleCheck.provider(RepositoryFactory.create(repositoryModuleParam, this.fullLoginApiProvider = DoubleCheck.provider(ServiceFactory.create(repositoryModuleParam, this.accountCacheProvider, (Provider) networkClientFactory))));
      // The next four adapters read from the parent lazily. Together with the cookie factories
      // below, they make up the registration use case's inputs.
      this.fetchStringUseCaseProvider = new DatabaseProvider(appComponentParam);
      this.saveSessionKeyUseCaseProvider = new TokenProvider(appComponentParam);
      this.userLocalStorageUseCaseProvider = UserLocalStorageUseCaseFactory.create(this.addressRepositoryProvider);
      this.encryptorProvider = new ApiProvider(appComponentParam);
      SaveCheckoutCookiesDomainFactory saveCheckoutCookiesDomainUseCaseFactory = (SaveCheckoutCookiesDomainFactory) (this.saveCheckoutCookiesDomainUseCaseProvider = SaveCheckoutCookiesDomainFactory.create(this.addressRepositoryProvider));
      // Saving auth cookies depends on the checkout cookie domain factory. That factory must exist
      // first and is passed as its concrete local.
      SaveAuthCookiesFactory saveAuthCookiesUseCaseFactory = (SaveAuthCookiesFactory) (this.saveAuthCookiesUseCaseProvider = SaveAuthCookiesFactory.create(this.addressRepositoryProvider, saveCheckoutCookiesDomainUseCaseFactory));
      // The registration use case combines the cached remote data source, session key read and
      // write, local user storage, country header, encryptor, consumer and auth cookie saving.
      this.registerUserUseCaseProvider = SyncSessionFactory.create(this.remoteDataSourceProvider, this.fetchStringUseCaseProvider, this.saveSessionKeyUseCaseProvider, this.userLocalStorageUseCaseProvider, this.getCountryHeaderUseCaseProvider, this.encryptorProvider, this.getConsumerUseCaseProvider, saveAuthCookiesUseCaseFactory);
      // The common data adapter is kept both as a field, for later factories, and as a concrete
      // local for QuadFactory.
      RepositoryProvider repositoryProvider = (RepositoryProvider) (this.getCommonDataLocalUseCaseProvider = new RepositoryProvider(appComponentParam));
      QuadFactory getAddressUseCaseFactory = (QuadFactory) (this.getAddressUseCaseProvider = QuadFactory.create(this.addressRepositoryProvider, repositoryProvider, this.getCountryHeaderUseCaseProvider, this.getConsumerUseCaseProvider));
      // Reading a local address also takes the remote get-address factory, so QuadFactory must be
      // built on the previous line first.
      this.getAddressLocalUseCaseProvider = PairFactory.create(this.addressRepositoryProvider, getAddressUseCaseFactory);
      // The concrete local goes to address creation on the next line; the field is read again by
      // the animation processor.
      GetUserLocalDataUseCaseFactory getUserLocalDataUseCaseFactory = (GetUserLocalDataUseCaseFactory) (this.getUserLocalDataUseCaseProvider = GetUserLocalDataUseCaseFactory.create(this.addressRepositoryProvider));
      this.createAddressUseCaseProvider = CoreFactory.create(this.addressRepositoryProvider, this.getCommonDataLocalUseCaseProvider, this.fetchStringUseCaseProvider, this.getCountryHeaderUseCaseProvider, getUserLocalDataUseCaseFactory, this.getConsumerUseCaseProvider);
      this.removeSellerLocalUseCaseProvider = CacheFactory.create(this.addressRepositoryProvider);
      this.saveSellerLocalUseCaseProvider = LoggerFactory.create(this.addressRepositoryProvider);
      CommonDataProviderFactory commonDataProviderFactory = (CommonDataProviderFactory) (this.commonDataProviderProvider = CommonDataProviderFactory.create(this.addressRepositoryProvider));
      // The seller use case needs the address-local, remove-seller, save-seller and common data
      // factories built just above. The save-address factory on the next line in turn needs this
      // one, so this order cannot be shuffled.
      WorkspaceFactory getSellerUseCaseFactory = (WorkspaceFactory) (this.getSellerUseCaseProvider = WorkspaceFactory.create(this.addressRepositoryProvider, this.getCountryHeaderUseCaseProvider, this.getAddressLocalUseCaseProvider, this.removeSellerLocalUseCaseProvider, this.saveSellerLocalUseCaseProvider, this.getConsumerUseCaseProvider, commonDataProviderFactory));
      TunedFactory saveAddressLocalUseCaseFactory = (TunedFactory) (this.saveAddressLocalUseCaseProvider = TunedFactory.create(this.addressRepositoryProvider, getSellerUseCaseFactory));
      // Updating an address draws on the address-local and save-address-local providers as well as
      // the shared repository, header, consumer, common data and session key inputs.
      this.updateAddressUseCaseProvider = ExtendedFactory.create(this.addressRepositoryProvider, this.getCommonDataLocalUseCaseProvider, this.fetchStringUseCaseProvider, this.getCountryHeaderUseCaseProvider, this.getConsumerUseCaseProvider, this.getAddressLocalUseCaseProvider, saveAddressLocalUseCaseFactory);
      this.cartManagerProvider = new AppInfoProvider(appComponentParam);
      this.clearCacheUseCaseProvider = SimpleFactory.create(this.addressRepositoryProvider);
      this.updateUserUseCaseProvider = UpdateUserUseCaseFactory.create(this.addressRepositoryProvider, this.getCountryHeaderUseCaseProvider, this.getCommonDataLocalUseCaseProvider, this.getConsumerUseCaseProvider, this.fetchStringUseCaseProvider);
      ClearUserLocalUseCaseFactory clearUserLocalUseCaseFactory = (ClearUserLocalUseCaseFactory) (this.clearUserLocalUseCaseProvider = ClearUserLocalUseCaseFactory.create(this.addressRepositoryProvider));
      // The code validation processor gathers the registration, address, cart, cache and user use
      // cases. It is stored in its own field and wrapped by the view model factory in one
      // expression, leaving the processor field and the view model field each set once.
      this.codeValidationViewModelProvider = CodeValidationViewModelFactory.create(this.codeValidationProcessorProvider = SyncManagerFactory.create(this.contextProvider, this.requestValidationCodeUseCaseProvider, this.registerUserUseCaseProvider, this.getAddressLocalUseCaseProvider, this.createAddressUseCaseProvider, this.updateAddressUseCaseProvider, this.saveAddressLocalUseCaseProvider, this.cartManagerProvider, this.clearCacheUseCaseProvider, this.updateUserUseCaseProvider, clearUserLocalUseCaseFactory));
      // The next three adapters expose parent getters used only by the animation processor.
      this.loginUseCaseProvider = new PreferencesProvider(appComponentParam);
      this.setFlagLocalUseCaseProvider = new ConnectivityProvider(appComponentParam);
      this.saveLocaleLocalUseCaseProvider = new LoggerProvider(appComponentParam);
      this.userExistUseCaseProvider = UserExistUseCaseFactory.create(this.addressRepositoryProvider, this.getCountryHeaderUseCaseProvider, this.getConsumerUseCaseProvider);
      // StoreString is built from the repository adapter and passed straight into SetConsumer;
      // both fields are set by this one expression.
      this.setConsumerUseCaseProvider = SetConsumerUseCaseFactory.create(this.storeStringUseCaseProvider = StoreStringUseCaseFactory.create(this.addressRepositoryProvider));
      injection.SingleDependencyFactory saveFirebaseNotificationTokenLocalUseCaseFactory = (injection.SingleDependencyFactory) (this.saveFirebaseNotificationTokenLocalUseCaseProvider = injection.SingleDependencyFactory.create(this.addressRepositoryProvider));
      // Saving the Firebase token combines repository, common data, country header and
      // consumer-local inputs with the local save factory from the previous line.
      this.saveFirebaseNotificationTokenUseCaseProvider = MultiDependencyFactory.create(this.addressRepositoryProvider, this.getCommonDataLocalUseCaseProvider, this.getCountryHeaderUseCaseProvider, this.getConsumerLocalUseCaseProvider, saveFirebaseNotificationTokenLocalUseCaseFactory);
      this.environmentTagUpdaterProvider = EnvironmentTagUpdaterFactory.create(this.addressRepositoryProvider);
      this.sessionStatusGateProvider = SessionStatusGateFactory.create(this.addressRepositoryProvider);
      // Fetching countries reads only the cached remote data source, so every caller shares the
      // one RegistrationService this component creates.
      this.getCountriesUseCaseProvider = SyncTokenFactory.create(this.remoteDataSourceProvider);
      this.isSessionActiveUseCaseProvider = new ClockProvider(appComponentParam);
      this.getUserLocalBasicUseCaseProvider = GetUserLocalBasicUseCaseFactory.create(this.addressRepositoryProvider);
      this.validateCpfUseCaseProvider = ValidateCpfUseCaseFactory.create(this.addressRepositoryProvider, this.getCountryHeaderUseCaseProvider, this.getCommonDataLocalUseCaseProvider, this.getConsumerUseCaseProvider);
      this.checkMatchingDniUseCaseProvider = SyncFactory.create(this.remoteDataSourceProvider, this.getCountryHeaderUseCaseProvider, this.getConsumerUseCaseProvider);
      this.getFaqPolicyTermsUseCaseProvider = new FaqPolicyTermsProvider(appComponentParam);
      this.setFlagUseCaseProvider = SetFlagUseCaseFactory.create(this.addressRepositoryProvider);
      MultiDepFactory postMetadataUseCaseFactory;
      // The chained assignment sets the field and the concretely typed local to the same factory.
      // The local is what the animation processor receives below.
      this.postMetadataUseCaseProvider = postMetadataUseCaseFactory = MultiDepFactory.create(this.remoteDataSourceProvider, this.getConsumerLocalUseCaseProvider, this.getCountryHeaderUseCaseProvider);
      // The animation processor takes the widest set of inputs in this graph, from login and
      // locale providers through session, consumer, address, seller-free user data, country and
      // metadata use cases. ConverterFactory then wraps it as the AnimationViewModel provider.
      this.animationViewModelProvider = ConverterFactory.create(this.animationProcessorProvider = AppServicesFactory.create(this.contextProvider, this.loginUseCaseProvider, this.getLocaleLocalUseCaseProvider, this.setFlagLocalUseCaseProvider, this.saveLocaleLocalUseCaseProvider, this.saveSessionKeyUseCaseProvider, this.getAddressLocalUseCaseProvider, this.clearCacheUseCaseProvider, this.userExistUseCaseProvider, this.setConsumerUseCaseProvider, this.saveFirebaseNotificationTokenUseCaseProvider, this.commonDataProviderProvider, this.environmentTagUpdaterProvider, this.sessionStatusGateProvider, this.getCountriesUseCaseProvider, this.isSessionActiveUseCaseProvider, this.getUserLocalBasicUseCaseProvider, this.getUserLocalDataUseCaseProvider, this.validateCpfUseCaseProvider, this.checkMatchingDniUseCaseProvider, this.getFaqPolicyTermsUseCaseProvider, this.setFlagUseCaseProvider, postMetadataUseCaseFactory));
      // The alternative login view model is built on the same animationProcessorProvider. That
      // provider is not wrapped in DoubleCheck here, so nothing in this component forces both view
      // models onto one processor object.
      this.alternativeLoginViewModelProvider = AdapterFactory.create(this.animationProcessorProvider);
    }

    /**
     * Fills the base-class fields through LifecycleInjector first, then the fragment's own fields.
     * Every value is obtained during this call, including a new ViewModelFactory, so two injected
     * fragments never share a factory or its map.
     */
    private AlternativeLoginFragment injectAlternativeLoginFragmentMembers(
        AlternativeLoginFragment instance) {
      LifecycleInjector.injectAnalyticsHelper(instance, provideHttpClient());
      LifecycleInjector.injectLocaleFlagChecker(instance, provideRemoteConfig());
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      AlternativeLoginFragmentMembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      AlternativeLoginFragmentMembersInjector.injectAnalyticsLogger(instance, provideHttpClient());
      // The string provider slot is filled from the static ValidatorFactory.provideValidator(),
      // which needs nothing from this component.
      AlternativeLoginFragmentMembersInjector.injectStringProvider(instance, ValidatorFactory.provideValidator());
      // A new DocumentTypeShortener is built for each injection; it takes no dependencies.
      AlternativeLoginFragmentMembersInjector.injectDocumentTypeAcronymUseCase(instance, new DocumentTypeShortener());
      // The parent's cart repository is null-checked here, so a missing cart fails during
      // injection rather than when the fragment first uses it.
      AlternativeLoginFragmentMembersInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      return instance;
    }

    /**
     * Receives the same members as the alternative login fragment plus four country use cases.
     * Counting the locale flag checker, the store and the country helpers, one injection reads
     * getStoreLocal from the parent six times.
     */
    private AnimationFragment injectAnimationFragmentMembers(AnimationFragment instance) {
      LifecycleInjector.injectAnalyticsHelper(instance, provideHttpClient());
      LifecycleInjector.injectLocaleFlagChecker(instance, provideRemoteConfig());
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      AnimationFragmentMembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      AnimationFragmentMembersInjector.injectAnalyticsLogger(instance, provideHttpClient());
      AnimationFragmentMembersInjector.injectStringProvider(instance, ValidatorFactory.provideValidator());
      AnimationFragmentMembersInjector.injectDocumentTypeAcronymUseCase(instance, new DocumentTypeShortener());
      // Supplies GetCountryAsResourceUseCase; the three lines after it each build their own
      // LocaleCheckUseCase through createBaseModule.
      AnimationFragmentMembersInjector.injectGetCountryUseCase(instance, createSessionStore());
      AnimationFragmentMembersInjector.injectIsArgentinaCurrentCountry(instance, createFeatureBridge());
      AnimationFragmentMembersInjector.injectIsBrazilCurrentCountry(instance, createStateMapper());
      AnimationFragmentMembersInjector.injectIsChileCurrentCountry(instance, createRouter());
      AnimationFragmentMembersInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      return instance;
    }

    /**
     * Built fresh per injection from the parent's getStoreLocal binding, the same binding behind
     * the locale adapter and LocaleCheckUseCase.
     */
    private LocaleFlagChecker provideRemoteConfig() {
      return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    /**
     * Each of the three country helpers calls createBaseModule separately, so no two of them share
     * a LocaleCheckUseCase instance.
     */
    private IsCountryValidUseCase createFeatureBridge() {
      return new IsCountryValidUseCase(createBaseModule());
    }

    private IsCountryMismatchUseCase createStateMapper() {
      return new IsCountryMismatchUseCase(createBaseModule());
    }

    private IsCountryPendingUseCase createRouter() {
      return new IsCountryPendingUseCase(createBaseModule());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelProviders() {
      // Six entries map each ViewModel class to the provider ViewModelFactory will call. The four
      // built in initialize are reused, while the welcome carousel and events providers come from
      // their static create() on every call. The raw Provider casts let providers of concrete view
      // model types sit in a map of Provider<ViewModel>.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6).put(LocationPermissionViewModel.class, (Provider) locationPermissionViewModelProvider).put(CodeValidationViewModel.class, (Provider) codeValidationViewModelProvider)
          .put(WelcomeCarouselViewModel.class, (Provider) WelcomeCarouselViewModelFactory.create()).put(WelcomeEventsViewModel.class, (Provider) WelcomeEventsViewModelFactory.create()).put(AnimationViewModel.class, (Provider) animationViewModelProvider).put(AlternativeLoginViewModel.class, (Provider) alternativeLoginViewModelProvider).build();
    }

    private LocaleCheckUseCase createBaseModule() {
      return new LocaleCheckUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    /**
     * A new factory over a new map is built per call, so separately injected fragments do not
     * share a ViewModelFactory instance.
     */
    private ViewModelFactory createViewModelFactory() {
      return new ViewModelFactory(createViewModelProviders());
    }

    @Override
    public void injectAnimationFragment(AnimationFragment fragment) {
      // Fills the fragment in place; the instance returned by the helper is ignored, since it is
      // the same object passed in.
      injectAnimationFragmentMembers(fragment);
    }

    @Override
    public void injectAlternativeLoginFragment(AlternativeLoginFragment fragment) {
      injectAlternativeLoginFragmentMembers(fragment);
    }

    /**
     * The parent field must be set before any inject method runs. Setting it first also keeps it
     * available if initialize ever reads the field rather than its parameter.
     */
    private FullLoginComponentImpl(RepositoryModule repositoryModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(repositoryModuleParam, appComponentParam);
    }

    /**
     * Like the other nested adapters, this one holds the parent and calls a getter on every get()
     * rather than once at construction. A null result throws NullPointerException at that moment.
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
     * Supplies the parent's getCommonRepository as the AddressRepository. Many use case factories
     * in initialize share this one adapter instance.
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
     * Exposes getDeliveryLocal as GetAuthTokenUseCase, consumed only by the validation code
     * request.
     */
    private static final class ServiceProvider implements Provider<GetAuthTokenUseCase> {
      private final AppComponent appComponent;

      ServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetAuthTokenUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDeliveryLocal());
      }
    }

    /**
     * Serves getStoreLocal typed as GetLocaleLocalUseCase; it feeds the country header factory and
     * the animation processor.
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
     * Serves the parent's SharedPreferences, read only by SharedPrefsFactory at the start of the
     * analytics preferences chain.
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AppComponent appComponent;

      SharedPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences());
      }
    }

    /**
     * Serves getSessionKeyLocal as FetchStringUseCase, used by registration, address creation and
     * update, and user update.
     */
    private static final class DatabaseProvider implements Provider<FetchStringUseCase> {
      private final AppComponent appComponent;

      DatabaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FetchStringUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyLocal());
      }
    }

    /**
     * Serves getSellerStore as SaveSessionKeyUseCase, used by the registration use case and the
     * animation processor.
     */
    private static final class TokenProvider implements Provider<SaveSessionKeyUseCase> {
      private final AppComponent appComponent;

      TokenProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SaveSessionKeyUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSellerStore());
      }
    }

    /**
     * Serves getRsaEncryptor as the Encryptor, passed only to the registration use case.
     */
    private static final class ApiProvider implements Provider<Encryptor> {
      private final AppComponent appComponent;

      ApiProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Encryptor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRsaEncryptor());
      }
    }

    /**
     * Serves getSessionKeyStore as GetCommonDataLocalUseCase, read by the address, user, CPF and
     * Firebase token factories.
     */
    private static final class RepositoryProvider implements Provider<GetCommonDataLocalUseCase> {
      private final AppComponent appComponent;

      RepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetCommonDataLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore());
      }
    }

    /**
     * Serves getCartRepository as CartManager. The same getter also fills each fragment's common
     * cart directly in the inject methods.
     */
    private static final class AppInfoProvider implements Provider<CartManager> {
      private final AppComponent appComponent;

      AppInfoProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCartRepository());
      }
    }

    /**
     * Serves getPreferencesLocal as LoginUseCase, used only by the animation processor.
     */
    private static final class PreferencesProvider implements Provider<LoginUseCase> {
      private final AppComponent appComponent;

      PreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoginUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPreferencesLocal());
      }
    }

    /**
     * Serves getUserLocal as SetFlagLocalUseCase, used only by the animation processor.
     */
    private static final class ConnectivityProvider implements Provider<SetFlagLocalUseCase> {
      private final AppComponent appComponent;

      ConnectivityProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SetFlagLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserLocal());
      }
    }

    /**
     * Serves getProfileLocal as SaveLocaleLocalUseCase, used only by the animation processor.
     */
    private static final class LoggerProvider implements Provider<SaveLocaleLocalUseCase> {
      private final AppComponent appComponent;

      LoggerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SaveLocaleLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileLocal());
      }
    }

    /**
     * Serves getSessionLocal as IsSessionActiveUseCase, used only by the animation processor.
     */
    private static final class ClockProvider implements Provider<IsSessionActiveUseCase> {
      private final AppComponent appComponent;

      ClockProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IsSessionActiveUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionLocal());
      }
    }

    /**
     * This returns the getSellerLocal binding as the GetFaqPolicyTermsUseCase.
     */
    private static final class FaqPolicyTermsProvider implements Provider<GetFaqPolicyTermsUseCase> {
      private final AppComponent appComponent;

      FaqPolicyTermsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      /**
       * Resolved anew on each get(), like the other adapters; the animation processor is its only
       * consumer.
       */
      @Override
      public GetFaqPolicyTermsUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSellerLocal());
      }
    }
  }
}
