/*
 * Wires the splash screen's objects on top of an AppComponent. factory() hands out a component
 * factory whose create method builds a SplashComponentImpl with a new CacheModule. The component
 * links its providers once, in initialize, and the two inject methods later fill in the fields of
 * a SplashActivity or SplashFragment. Most values are read lazily from AppComponent getters
 * through small adapter providers. DoubleCheck wraps only the terms-acceptance source, the search
 * cache holder and the flag gateway, each cached once per component. The SplashViewModel is
 * reached through a ViewModelFactory built over a one-entry map.
 */
package app.di4;

import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.SpidAnalyticsLogger;

import app.address.GetAddressLocalUseCase;
import app.address.PairFactory;
import app.address.GetAddressUseCase;
import app.address.QuadFactory;
import app.data.repository.AddressRepository;
import app.deeplink.usecase.SaveValueUseCase;
import app.deeplink.usecase.ServiceFactory;
import app.di15.AppComponent;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryAsResourceUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetLocaleLocalUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryMismatchUseCaseFactory;
import app.domain.SaveLocaleLocalUseCase;
import app.domain.LocaleCheckUseCase;
import app.domain.LocaleCheckUseCaseFactory;
import app.flags.PrefsFlagRepository;
import app.flags.PrefsFlagRepositoryFactory;
import app.flags2.BooleanGateway;
import app.home3.SetHomeVisibilityUseCase;
import app.home3.SetIsHomeDeprecatedUseCase;
import app.launch.IsAppFirstTimeUseCase;
import app.launch.IsAppFirstTimeUseCaseFactory;
import app.launch.SetAppNotFirstTimeUseCase;
import app.launch.SetAppNotFirstTimeUseCaseFactory;
import app.launch.ShouldShowCountriesBottomSheetUseCase;
import app.launch.ShouldShowCountriesBottomSheetUseCaseFactory;
import app.prefs2.AnalyticsPreferences;
import app.prefs2.SharedPrefsFactory;
import app.splash.SplashActivityMembersInjector;
import app.ssl.SslDataStore;
import app.ssl.SslDataStoreFactory;
import app.user.GetFullUserUseCase;
import user.GetFullUserUseCaseFactory;
import app.viewmodel2.ViewModelFactory;

import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase;
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCaseFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.FloatValueReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.FloatValueReaderFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.splash.SplashActivity;
import com.norvilio.reg.spid35app.splash.ui.SplashFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import search.cache.SearchCacheHolder;

import splash.fragment.SplashFragmentInjector;
import splash.processor.SplashProcessor;
import splash.processor.SplashProcessorFactory;
import splash.viewmodel.SplashViewModel;
import splash.viewmodel.SplashViewModelFactory;

import terms.acceptance.TermsAcceptanceSource;

/**
 * The private constructor blocks instances, so factory() is the only entry point.
 */
public final class DaggerInjector {
  private DaggerInjector() {
  }

  /**
   * Each call returns a new FactoryImpl, which holds no state, so callers may keep one or ask
   * again.
   */
  public static SplashComponent.SplashComponentFactory factory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements SplashComponent.SplashComponentFactory {
    @Override
    public SplashComponent create(AppComponent appComponent) {
      // A null AppComponent fails here right away with a NullPointerException, instead of later
      // inside a provider.
      Preconditions.checkNotNull(appComponent);
      // Each component gets its own CacheModule, so the DoubleCheck-cached objects built from it
      // also belong to one component and are not shared between two splash components.
      return new SplashComponentImpl(new CacheModule(), appComponent);
    }
  }

  private static final class SplashComponentImpl implements SplashComponent {
    private final SplashComponentImpl splashComponent = this;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Context> contextProvider;

    private Provider<SaveValueUseCase> saveValueUseCaseProvider;

    private Provider<IsCountryMismatchUseCase> isCountryMismatchUseCaseProvider;

    private Provider<SaveLocaleLocalUseCase> saveLocaleLocalUseCaseProvider;

    private Provider<AddressRepository> addressRepositoryProvider;

    private Provider<LocaleCheckUseCase> verifyCurrentCountryUseCaseProvider;

    /**
     * Provides the SpidAnalyticsLogger that initialize passes to SharedPrefsFactory. The inject
     * methods do not use this provider; they call provideRepository(), which creates a logger
     * directly.
     */
    private Provider<SpidAnalyticsLogger> repositoryProvider;

    private Provider<GetFullUserUseCase> getFullUserUseCaseProvider;

    private Provider<GetAddressUseCase> getAddressUseCaseProvider;

    private Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider;

    private Provider<SslDataStore> sslDataStoreProvider;

    private Provider<IsAppFirstTimeUseCase> isAppFirstTimeUseCaseProvider;

    private Provider<SetAppNotFirstTimeUseCase> setAppNotFirstTimeUseCaseProvider;

    private Provider<FetchCurrentCountryConfigsUseCase> fetchCurrentCountryConfigsUseCaseProvider;

    private Provider<FloatValueReader> floatValueReaderProvider;

    private Provider<GetConsumerUseCase> getConsumerUseCaseProvider;

    private Provider<ShouldShowCountriesBottomSheetUseCase> shouldShowCountriesBottomSheetUseCaseProvider;

    /**
     * Holds the PrefsFlagRepository factory without a wrapper. Only booleanGatewayProvider, the
     * DoubleCheck around it, caches, so a get() on this field does not go through that cache.
     */
    private Provider<PrefsFlagRepository> prefsFlagRepositoryProvider;

    private Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider;

    private Provider<AnalyticsPreferences> sharedPrefsProvider;

    private Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

    private Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider;

    private Provider<BooleanGateway> booleanGatewayProvider;

    private Provider<SearchCacheHolder> searchCacheHolderProvider;

    private Provider<SplashProcessor> splashProcessorProvider;

    private Provider<TermsAcceptanceSource> termsAcceptanceSourceProvider;

    private Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider;

    private Provider<SplashViewModel> viewModelProvider;

    private final AppComponent appComponent;

    /**
     * Builds a logger on every call from appComponent.getContext(), without going through
     * repositoryProvider. A null context fails fast with a NullPointerException.
     */
    private SpidAnalyticsLogger provideRepository() {
      return RepositoryFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Creates a new GetCountryAsResourceUseCase on each call, over the object returned by
     * getStoreLocal(), the same getter that SessionProvider reads.
     */
    private GetCountryAsResourceUseCase provideRemoteConfigRepository() {
      return new GetCountryAsResourceUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    /**
     * The unchecked warning comes from the raw Provider cast used to store booleanGatewayProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CacheModule cacheModule, final AppComponent appComponentParam) {
      // These adapters read from appComponent only when get() is called, so nothing is fetched
      // from the AppComponent at this point.
      this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponentParam);
      this.contextProvider = new ContextProvider(appComponentParam);
      this.repositoryProvider = RepositoryFactory.create(contextProvider);
      // One scoped terms-acceptance source is shared by both first-time use cases.
      this.isAppFirstTimeUseCaseProvider = IsAppFirstTimeUseCaseFactory.create(termsAcceptanceSourceProvider = DoubleCheck.provider(TermsAcceptanceSourceFactory.create(cacheModule, searchCacheHolderProvider = DoubleCheck.provider(SearchCacheHolderFactory.create(cacheModule, booleanGatewayProvider = (Provider) DoubleCheck.provider(prefsFlagRepositoryProvider = PrefsFlagRepositoryFactory.create(sharedPrefsProvider = SharedPrefsFactory.create(sharedPreferencesProvider, repositoryProvider))))))));
      // Reads termsAcceptanceSourceProvider, which the previous statement assigns, so this line
      // must stay after it.
      this.setAppNotFirstTimeUseCaseProvider = SetAppNotFirstTimeUseCaseFactory.create(termsAcceptanceSourceProvider);
      // Yields GetLocaleLocalUseCase from appComponent.getStoreLocal(). The next three lines map
      // SaveLocaleLocalUseCase to getProfileLocal(), GetCommonDataLocalUseCase to
      // getSessionKeyStore(), and AddressRepository to getCommonRepository().
      this.getLocaleLocalUseCaseProvider = new SessionProvider(appComponentParam);
      this.saveLocaleLocalUseCaseProvider = new PreferencesProvider(appComponentParam);
      this.getSessionKeyLocalUseCaseProvider = new ConfigProvider(appComponentParam);
      this.addressRepositoryProvider = new ServiceProvider(appComponentParam);
      // Uses getLocaleLocalUseCaseProvider, so it must stay after the SessionProvider assignment
      // above.
      this.getCountryHeaderUseCaseProvider = GetCountryHeaderUseCaseFactory.create(getLocaleLocalUseCaseProvider);
      // getConsumerLocalUseCaseProvider is assigned inline from the repository provider and then
      // wrapped by GetConsumerUseCaseFactory.
      this.getConsumerUseCaseProvider = GetConsumerUseCaseFactory.create(getConsumerLocalUseCaseProvider = GetConsumerLocalUseCaseFactory.create(addressRepositoryProvider));
      // QuadFactory yields the GetAddressUseCase from four providers, all of which must already be
      // set. PairFactory on the next line then combines the repository with that result.
      this.getAddressUseCaseProvider = QuadFactory.create(addressRepositoryProvider, getSessionKeyLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider);
      this.getAddressLocalUseCaseProvider = PairFactory.create(addressRepositoryProvider, getAddressUseCaseProvider);
      this.getFullUserUseCaseProvider = GetFullUserUseCaseFactory.create(addressRepositoryProvider, getCountryHeaderUseCaseProvider, getSessionKeyLocalUseCaseProvider, getConsumerUseCaseProvider);
      this.sslDataStoreProvider = SslDataStoreFactory.create(contextProvider);
      this.shouldShowCountriesBottomSheetUseCaseProvider = ShouldShowCountriesBottomSheetUseCaseFactory.create(addressRepositoryProvider);
      // fetchCurrentCountryConfigsUseCaseProvider is assigned inline from the locale provider.
      // Within this method it is used only as the input of FloatValueReaderFactory.
      this.floatValueReaderProvider = FloatValueReaderFactory.create(fetchCurrentCountryConfigsUseCaseProvider = FetchCurrentCountryConfigsUseCaseFactory.create(getLocaleLocalUseCaseProvider));
      this.saveValueUseCaseProvider = ServiceFactory.create(addressRepositoryProvider);
      // verifyCurrentCountryUseCaseProvider is set inline to the LocaleCheckUseCase provider,
      // which IsCountryMismatchUseCaseFactory then wraps.
      this.isCountryMismatchUseCaseProvider = IsCountryMismatchUseCaseFactory.create(verifyCurrentCountryUseCaseProvider = LocaleCheckUseCaseFactory.create(getLocaleLocalUseCaseProvider));
      // Receives twelve providers, all assigned above. The SplashProcessor provider is not wrapped
      // in DoubleCheck here.
      this.splashProcessorProvider = SplashProcessorFactory.create(isAppFirstTimeUseCaseProvider, setAppNotFirstTimeUseCaseProvider, getLocaleLocalUseCaseProvider, saveLocaleLocalUseCaseProvider, getSessionKeyLocalUseCaseProvider, getAddressLocalUseCaseProvider, getFullUserUseCaseProvider, sslDataStoreProvider, shouldShowCountriesBottomSheetUseCaseProvider, floatValueReaderProvider, saveValueUseCaseProvider, isCountryMismatchUseCaseProvider);
      // SessionFactory.create() and EmptyCacheFactory.create() return shared factory instances for
      // the VersionValidator and the RootChecker.
      this.viewModelProvider = SplashViewModelFactory.create(splashProcessorProvider, SessionFactory.create(), EmptyCacheFactory.create());
    }

    /**
     * Sets the activity's analytics logger to one created for this call, and returns the same
     * instance it was given.
     */
    private SplashActivity injectActivity(SplashActivity instance) {
      SplashActivityMembersInjector.injectAnalyticsLogger(instance, provideRepository());
      return instance;
    }

    private SplashFragment injectFragment(SplashFragment instance) {
      // Base-class fields from LifecycleInjector are injected before SplashFragment's own
      // fields. The two analytics loggers come from separate provideRepository() calls.
      LifecycleInjector.injectAnalyticsHelper(instance, provideRepository());
      LifecycleInjector.injectLocaleFlagChecker(instance, provideRemoteConfigHelper());
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      // provideLifecycle() builds a new ViewModelFactory for each injection, with only
      // SplashViewModel registered in it.
      SplashFragmentInjector.injectViewModelFactory(instance, provideLifecycle());
      SplashFragmentInjector.injectAnalyticsLogger(instance, provideRepository());
      // This use case and the one on the next line are new objects built over
      // appComponent.getCommonRepository() on every injection.
      SplashFragmentInjector.injectSetHomeDeprecatedUseCase(instance, provideAnalytics());
      SplashFragmentInjector.injectSetHomeVisibilityUseCase(instance, provideNavigator());
      SplashFragmentInjector.injectCountryResource(instance, provideRemoteConfigRepository());
      // If getCartRepository() returns null, injection stops with a NullPointerException after the
      // earlier fields have already been set.
      SplashFragmentInjector.injectCartRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      return instance;
    }

    /**
     * Creates a new LocaleFlagChecker on each call, over the object returned by getStoreLocal().
     */
    private LocaleFlagChecker provideRemoteConfigHelper() {
      return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    /**
     * Holds a single entry, keyed by SplashViewModel.class. The raw Provider cast is needed
     * because Java generics do not treat a Provider<SplashViewModel> as a Provider<ViewModel>.
     * Collections.singletonMap returns a map that cannot be modified.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SplashViewModel.class, (Provider) viewModelProvider);
    }

    private SetIsHomeDeprecatedUseCase provideAnalytics() {
      return new SetIsHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    private SetHomeVisibilityUseCase provideNavigator() {
      return new SetHomeVisibilityUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    /**
     * Wraps a new one-entry map on every call, so two injections get two separate ViewModelFactory
     * objects.
     */
    private ViewModelFactory provideLifecycle() {
      return new ViewModelFactory(viewModelMap());
    }

    /**
     * Fills only the analytics logger field of the activity.
     */
    @Override
    public void inject(SplashActivity activity) {
      injectActivity(activity);
    }

    /**
     * Fills the fragment's base-class fields first, then its own fields.
     */
    @Override
    public void inject(SplashFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * appComponent is stored first because the provide helper methods read this field during
     * injection. initialize itself works from the parameter.
     */
    private SplashComponentImpl(CacheModule cacheModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(cacheModuleParam, appComponentParam);
    }

    /**
     * Calls getSharedPreferences() on every get(), without caching, and throws a
     * NullPointerException if it returns null. The other adapter classes below follow the same
     * pattern with their own getter.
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

    private static final class PreferencesProvider implements Provider<SaveLocaleLocalUseCase> {
      private final AppComponent appComponent;

      PreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SaveLocaleLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileLocal());
      }
    }

    private static final class ConfigProvider implements Provider<GetCommonDataLocalUseCase> {
      private final AppComponent appComponent;

      ConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetCommonDataLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore());
      }
    }

    private static final class ServiceProvider implements Provider<AddressRepository> {
      private final AppComponent appComponent;

      ServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AddressRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository());
      }
    }
  }
}
