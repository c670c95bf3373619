/*
 * Turns an AppComponent into the location screens' provider graph and fills the fields of their
 * fragments from it. factory().create checks the AppComponent, pairs it with a fresh FactoryModule
 * and builds a component whose constructor wires every provider once in initialize. Each inject
 * method later reads those providers and builds per-call helpers such as analytics loggers,
 * country checks and view model factories. The adapter providers reach back into the AppComponent
 * on every get(), while the DoubleCheck-wrapped ones keep one instance for the life of the
 * component. View models reach fragments through a ViewModelFactory over a class-to-provider map,
 * which here also carries the code validation's view model and the registration chain behind it.
 */
package com.norvilio.reg.spid35app.location.ui.di;

import dagger.internal.DoubleCheck;

import android.content.Context;

import analytics.SpidAnalyticsLogger;
import androidx.lifecycle.ViewModel;

import app.address.GetAddressLocalUseCase;
import app.address.GetAddressUseCase;
import app.address.PairFactory;
import app.address.QuadFactory;
import app.address.SaveAddressLocalUseCase;
import app.address.TunedFactory;
import app.cart4.CartManager;
import app.common2.CommonDataProvider;
import app.common2.CommonDataProviderFactory;
import app.config2.UrlResolverFactory;
import app.data.repository.AddressRepository;
import app.di15.AppComponent;
import app.home3.SetHomeVisibilityUseCase;
import app.home3.SetIsHomeDeprecatedUseCase;
import app.di.presenter.DeleteAddressUseCase;
import app.di.presenter.GetAllAddressesUseCase;
import app.di.presenter.GetBeachDeliverySpotsUseCase;
import app.di.presenter.InteractorFactory;
import app.di.presenter.ScreenPresenterFactory;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetConsumerLocalUseCaseFactory;
import app.domain.GetConsumerUseCase;
import app.domain.GetConsumerUseCaseFactory;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetCountryHeaderUseCaseFactory;
import app.domain.GetLocaleLocalUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.IsCountryValidUseCase;
import app.domain.LocaleCheckUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.inject.session.CacheFactory;
import app.inject.session.GetSellerUseCase;
import app.inject.session.LoggerFactory;
import app.inject.session.RemoveSellerLocalUseCase;
import app.inject.session.SaveSellerLocalUseCase;
import app.inject.session.WorkspaceFactory;
import app.location.presentation.BeachDeliveryProcessor;
import app.location.presentation.CompleteMyDataProcessor;
import app.location.presentation.ComponentFactory;
import app.location.presentation.ConfirmLocationProcessor;
import app.location.presentation.LocationPermissionProcessor;
import app.location.presentation.LocationsProcessor;
import app.location.presentation.ProviderFactory;
import app.location.presentation.RemoteConfigFactory;
import app.location.presentation.ServiceFactory;
import app.location.presentation.StorageFactory;
import app.location2.LocationService;
import app.remote.source.RemoteDataSource;
import ssl.SslDataLoaderFactory;
import app.user.GetFullUserUseCase;
import user.GetFullUserUseCaseFactory;
import app.user.GetUserLocalDataUseCase;
import user.GetUserLocalDataUseCaseFactory;
import app.user.ValidateCpfUseCase;
import user.ValidateCpfUseCaseFactory;
import app.viewmodel2.ViewModelFactory;
import location.viewmodel.BeachDeliveryViewModel;
import location.viewmodel.BeachDeliveryViewModelFactory;
import location.viewmodel.CompleteMyDataViewModel;
import location.viewmodel.CompleteMyDataViewModelFactory;
import location.viewmodel.ConfirmLocationViewModel;
import location.viewmodel.ConfirmLocationViewModelFactory;
import location.viewmodel.LocationsViewModel;
import location.viewmodel.LocationsViewModelFactory;
import location.viewmodel.SearchLocationViewModel;
import location.viewmodel.SearchLocationViewModelFactory;
import app.address.CoreFactory;
import app.address.ExtendedFactory;
import app.address.SimpleFactory;
import app.checkout.cookies.SaveAuthCookiesFactory;
import app.checkout.cookies.SaveCheckoutCookiesDomainFactory;
import app.di11.RepositoryFactory;
import app.di11.RepositoryModule;
import app.di11.SecurePrefsFactory;
import app.di11.TrackerFactory;
import app.di2.SingleDependencyFactory;
import app.domain.FetchStringUseCase;
import app.domain.RequestValidationCodeUseCaseFactory;
import app.fulllogin.codevalidation.SyncManagerFactory;
import app.prefs2.SharedPrefsFactory;
import app.sync.factory.RegisterUserUseCase;
import app.sync.factory.SyncSessionFactory;
import fulllogin.viewmodel.CodeValidationViewModel;
import fulllogin.viewmodel.CodeValidationViewModelFactory;
import user.ClearUserLocalUseCaseFactory;
import user.UpdateUserUseCaseFactory;
import user.UserLocalStorageUseCaseFactory;

import factory.LocationCmsApi;
import factory.PresenterFactory;
import factory.RemoteImpl;
import factory.WebServiceApi;

import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase;
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCaseFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReaderFactory;
import com.norvilio.reg.spid35app.location.ui.BeachDeliveryFragment;
import com.norvilio.reg.spid35app.location.ui.BeachDeliveryFragmentMembersInjector;
import com.norvilio.reg.spid35app.location.ui.ConfirmLocationFragment;
import com.norvilio.reg.spid35app.location.ui.ConfirmLocationFragmentMembersInjector;
import com.norvilio.reg.spid35app.location.ui.LocationsAccountFragment;
import com.norvilio.reg.spid35app.location.ui.LocationsAccountFragmentMembersInjector;
import com.norvilio.reg.spid35app.location.ui.LocationsFragment;
import com.norvilio.reg.spid35app.location.ui.LocationsFragmentMembersInjector;
import com.norvilio.reg.spid35app.location.ui.SearchLocationFragment;
import com.norvilio.reg.spid35app.location.ui.SearchLocationFragmentMembersInjector;
import com.norvilio.reg.spid35app.location.ui.adapters.BeachSpotAdapter;
import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;
import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Static holder only: the private constructor blocks instances, and the component is reached
 * through factory().
 */
public final class DaggerLocationFragmentComponent  {
  private DaggerLocationFragmentComponent() {
  }

  /**
   * Each call returns a new Factory, and each create on it builds a separate component with its
   * own FactoryModule, so the DoubleCheck caches inside belong to one component and are not shared
   * between two components made from the same AppComponent.
   */
  public static LocationsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements LocationsComponent.Factory {
    @Override
    public LocationsComponent create(AppComponent appComponent) {
      // A null AppComponent fails here with a NullPointerException before any provider is wired.
      Preconditions.checkNotNull(appComponent);
      return new FragmentComponentImpl(new FactoryModule(), appComponent);
    }
  }

  /**
   * Holds the location provider graph and injects five fragment types. The wiring in initialize
   * matches DaggerLocationUiComponent line for line, plus the code validation's view model that
   * only the confirm screen uses. A change made in one class is not seen by the other, so edit
   * both when the shared graph changes.
   */
  private static final class FragmentComponentImpl implements LocationsComponent {
    private final FragmentComponentImpl self = this;

    /**
     * Kept for the create helpers that run at injection time; initialize reads the constructor
     * parameter instead, which is the same object.
     */
    private final AppComponent appComponent;

    private Provider<Context> contextProvider;

    private Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider;

    /**
     * Holds the StorageFactory provider built from the context and reset-cache providers; it is
     * assigned inside the call that builds userRepositoryProvider and is that provider's only
     * input.
     */
    private Provider<LocationPermissionProcessor> userRepositoryFactory;

    /**
     * Registered in createProviderMap under SearchLocationViewModel.class, so this is the provider
     * the view model factory uses for the search screen.
     */
    private Provider<SearchLocationViewModel> userRepositoryProvider;

    private Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider;

    private Provider<WebServiceApi> locationRemoteSource;

    private Provider<LocationCmsApi> locationCmsApiProvider;

    private Provider<RemoteImpl> remoteLocationDataSourceProvider;

    /**
     * Wrapped by DoubleCheck.provider, so the first get() builds the RemoteDataSource and later
     * calls from any thread return that same instance for this component.
     */
    private Provider<RemoteDataSource> remoteDataSourceProvider;

    /**
     * Also DoubleCheck-wrapped and built over the cached remote data source, so the address list,
     * delete and beach-spot use cases get one LocationService per component.
     */
    private Provider<LocationService> locationServiceProvider;

    private Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider;

    private Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

    private Provider<AddressRepository> addressRepositoryProvider;

    private Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider;

    private Provider<GetConsumerUseCase> getConsumerUseCaseProvider;

    private Provider<GetAllAddressesUseCase> getAllAddressesUseCaseProvider;

    private Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider;

    private Provider<GetAddressUseCase> getAddressUseCaseProvider;

    private Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider;

    private Provider<RemoveSellerLocalUseCase> removeSellerLocalUseCaseProvider;

    private Provider<SaveSellerLocalUseCase> saveSellerLocalUseCaseProvider;

    private Provider<CommonDataProvider> commonDataProviderProvider;

    private Provider<GetSellerUseCase> getSellerUseCaseProvider;

    private Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider;

    private Provider<GetFullUserUseCase> getFullUserUseCaseProvider;

    private Provider<FetchCurrentCountryConfigsUseCase> fetchCurrentCountryConfigsUseCaseProvider;

    private Provider<PrimaryFlagReader> primaryFlagReaderProvider;

    private Provider<CartManager> cartManagerProvider;

    private Provider<LocationsProcessor> locationsProcessorProvider;

    private Provider<LocationsViewModel> locationsViewModelProvider;

    private Provider<GetUserLocalDataUseCase> getUserLocalDataUseCaseProvider;

    private Provider<ConfirmLocationProcessor> confirmLocationProcessorProvider;

    private Provider<ConfirmLocationViewModel> confirmLocationViewModelProvider;

    private Provider<ValidateCpfUseCase> validateCpfUseCaseProvider;

    private Provider<CompleteMyDataProcessor> completeMyDataProcessorProvider;

    private Provider<CompleteMyDataViewModel> completeMyDataViewModelProvider;

    private Provider<GetBeachDeliverySpotsUseCase> getBeachDeliverySpotsUseCaseProvider;

    private Provider<BeachDeliveryProcessor> beachDeliveryProcessorProvider;

    private Provider<BeachDeliveryViewModel> beachDeliveryViewModelProvider;

    /**
     * It depends on the registration use case chain built as a local variable in initialize, so
     * that chain is reachable only through this view model provider.
     */
    private Provider<CodeValidationViewModel> codeValidationViewModelProvider;

    /**
     * initialize assigns every provider field. The shown factories and adapters only store their
     * inputs, so the AppComponent getters are read when some get() is called, not while the graph
     * is wired.
     */
    private FragmentComponentImpl(FactoryModule factoryModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(factoryModuleParam, appComponentParam);

    }

    /**
     * Calls PlacesModule.provideLocationConfig with the AppComponent's context on each call, with
     * no caching here; a null context throws NullPointerException before that call.
     */
    private SpidAnalyticsLogger createDataStore() {
      return PlacesModule.provideLocationConfig(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * The order of the assignments matters: each create call receives the provider objects its
     * argument fields hold at that moment, so moving a line above the assignment of one of its
     * inputs would pass null in that slot, and a later assignment would not reach the factory
     * already built.
     */
    private void initialize(final FactoryModule factoryModuleParam,
        final AppComponent appComponentParam) {
      // Adapter providers like this one wrap a single AppComponent getter and are the leaves that
      // every factory below builds on.
      this.contextProvider = new ContextProvider(appComponentParam);
      this.resetCachedInfoUseCaseProvider = new ResetCachedInfoUseCaseProvider(appComponentParam);
      // The inner assignment stores the StorageFactory provider in userRepositoryFactory and
      // passes that same object to SearchLocationViewModelFactory, so the field and the view
      // model's input are one provider.
      this.userRepositoryProvider = SearchLocationViewModelFactory.create(this.userRepositoryFactory = StorageFactory.create(contextProvider, resetCachedInfoUseCaseProvider));
      this.getCommonDataLocalUseCaseProvider = new GetCommonDataLocalUseCaseProvider(appComponentParam);
      // The web-service and CMS sources each get UrlResolverFactory and SslDataLoaderFactory
      // providers from their own create calls; PresenterFactory then combines the two sources into
      // the RemoteImpl provider.
      this.locationRemoteSource = LocationRepositoryFactory.create(contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create());
      this.locationCmsApiProvider = SnackbarFactory.create(contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create());
      // This is the imported factory.PresenterFactory; the app.di.presenter class of the same
      // simple name is written fully qualified further down to tell the two apart.
      this.remoteLocationDataSourceProvider = PresenterFactory.create(locationRemoteSource, locationCmsApiProvider);
      // The field holds the provider returned by DoubleCheck.provider. locationServiceProvider on the next
      // line is built over that provider, not over the raw factory.
      this.remoteDataSourceProvider = DoubleCheck.provider(RemoteDataSourceFactory.create(factoryModuleParam, (Provider) remoteLocationDataSourceProvider));
      this.locationServiceProvider = DoubleCheck.provider(LocationServiceFactory.create(factoryModuleParam, remoteDataSourceProvider));
      this.getLocaleLocalUseCaseProvider = new GetLocaleLocalUseCaseProvider(appComponentParam);
      // The country header derives from the locale provider and is passed to most address, seller
      // and user use cases below, so it must stay above them.
      this.getCountryHeaderUseCaseProvider = GetCountryHeaderUseCaseFactory.create(getLocaleLocalUseCaseProvider);
      this.addressRepositoryProvider = new AddressRepositoryProvider(appComponentParam);
      // GetConsumerUseCase reads through GetConsumerLocalUseCase, and both sit over the address
      // repository adapter.
      this.getConsumerLocalUseCaseProvider = GetConsumerLocalUseCaseFactory.create(addressRepositoryProvider);
      this.getConsumerUseCaseProvider = GetConsumerUseCaseFactory.create(getConsumerLocalUseCaseProvider);
      // The address list and delete use cases take the same four inputs in the same order: the
      // cached LocationService, common data, country header and consumer.
      this.getAllAddressesUseCaseProvider = ScreenPresenterFactory.create(locationServiceProvider, getCommonDataLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider);
      // Written fully qualified because factory.PresenterFactory is imported under the same simple
      // name.
      this.deleteAddressUseCaseProvider = app.di.presenter.PresenterFactory.create(locationServiceProvider, getCommonDataLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider);
      this.getAddressUseCaseProvider = QuadFactory.create(addressRepositoryProvider, getCommonDataLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider);
      // The local address use case wraps both the repository and the GetAddressUseCase provider
      // from the previous line.
      this.getAddressLocalUseCaseProvider = PairFactory.create(addressRepositoryProvider, getAddressUseCaseProvider);
      this.removeSellerLocalUseCaseProvider = CacheFactory.create(addressRepositoryProvider);
      this.saveSellerLocalUseCaseProvider = LoggerFactory.create(addressRepositoryProvider);
      this.commonDataProviderProvider = CommonDataProviderFactory.create(addressRepositoryProvider);
      // The seller use case takes seven providers, including the local address, remove-seller and
      // save-seller ones just built; it must follow them and precede
      // saveAddressLocalUseCaseProvider, which depends on it.
      this.getSellerUseCaseProvider = WorkspaceFactory.create(addressRepositoryProvider, getCountryHeaderUseCaseProvider, getAddressLocalUseCaseProvider, removeSellerLocalUseCaseProvider, saveSellerLocalUseCaseProvider, getConsumerUseCaseProvider, commonDataProviderProvider);
      this.saveAddressLocalUseCaseProvider = TunedFactory.create(addressRepositoryProvider, getSellerUseCaseProvider);
      this.getFullUserUseCaseProvider = GetFullUserUseCaseFactory.create(addressRepositoryProvider, getCountryHeaderUseCaseProvider, getCommonDataLocalUseCaseProvider, getConsumerUseCaseProvider);
      this.fetchCurrentCountryConfigsUseCaseProvider = FetchCurrentCountryConfigsUseCaseFactory.create(getLocaleLocalUseCaseProvider);
      // Flag chain: locale provider to current-country configs to PrimaryFlagReader, which only
      // the locations processor consumes.
      this.primaryFlagReaderProvider = PrimaryFlagReaderFactory.create(fetchCurrentCountryConfigsUseCaseProvider);
      this.cartManagerProvider = new CartManagerProvider(appComponentParam);
      // The locations processor gathers eleven providers, from the context through the cart
      // manager, and the LocationsViewModel provider on the next line is its only user.
      this.locationsProcessorProvider = RemoteConfigFactory.create(contextProvider, getCommonDataLocalUseCaseProvider, getAllAddressesUseCaseProvider, deleteAddressUseCaseProvider, getAddressLocalUseCaseProvider, saveAddressLocalUseCaseProvider, resetCachedInfoUseCaseProvider, getFullUserUseCaseProvider, getSellerUseCaseProvider, primaryFlagReaderProvider, cartManagerProvider);
      this.locationsViewModelProvider = LocationsViewModelFactory.create(locationsProcessorProvider);
      this.getUserLocalDataUseCaseProvider = GetUserLocalDataUseCaseFactory.create(addressRepositoryProvider);
      // The confirm processor reuses the save-address, seller and cart providers that the
      // locations processor also gets, so both screens work through the same use case wiring.
      this.confirmLocationProcessorProvider = ComponentFactory.create(contextProvider, getCommonDataLocalUseCaseProvider, saveAddressLocalUseCaseProvider, getUserLocalDataUseCaseProvider, resetCachedInfoUseCaseProvider, getSellerUseCaseProvider, cartManagerProvider, getLocaleLocalUseCaseProvider);
      this.confirmLocationViewModelProvider = ConfirmLocationViewModelFactory.create(confirmLocationProcessorProvider);
      this.validateCpfUseCaseProvider = ValidateCpfUseCaseFactory.create(addressRepositoryProvider, getCountryHeaderUseCaseProvider, getCommonDataLocalUseCaseProvider, getConsumerUseCaseProvider);
      // The complete-my-data processor needs only the context, the CPF validation use case and the
      // reset-cache provider.
      this.completeMyDataProcessorProvider = ProviderFactory.create(contextProvider, validateCpfUseCaseProvider, resetCachedInfoUseCaseProvider);
      this.completeMyDataViewModelProvider = CompleteMyDataViewModelFactory.create(completeMyDataProcessorProvider);
      // Beach spots are read through the cached LocationService; the beach processor then saves
      // the chosen address through the same save-address provider as the other screens.
      this.getBeachDeliverySpotsUseCaseProvider = InteractorFactory.create(locationServiceProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider);
      this.beachDeliveryProcessorProvider = ServiceFactory.create(contextProvider, getBeachDeliverySpotsUseCaseProvider, saveAddressLocalUseCaseProvider, cartManagerProvider);
      this.beachDeliveryViewModelProvider = BeachDeliveryViewModelFactory.create(beachDeliveryProcessorProvider);
      // The confirm screen creates and updates addresses at the backend through the code
      // validation's view model, wired as FullLoginComponents wires it.
      Provider<FetchStringUseCase> fetchStringUseCaseProvider = () -> Preconditions.checkNotNullFromComponent(appComponentParam.getSessionKeyLocal());
      // One RepositoryModule instance is shared by RepositoryFactory and app.di11.ServiceFactory
      // below, and lives as long as the providers that captured it.
      RepositoryModule repositoryModule = new RepositoryModule();
      // Read from the inside out: shared preferences from the AppComponent plus secure preferences
      // from the context feed SharedPrefsFactory, which is wrapped by ProviderFactory and cached;
      // a TrackerFactory over its own URL resolver and SSL loader is wrapped by
      // SingleDependencyFactory; both go into app.di11.ServiceFactory, which is cached, and that
      // goes into RepositoryFactory, cached again. Each of those three DoubleCheck layers builds
      // its object once per component, on the first get() that reaches it. ProviderFactory and
      // ServiceFactory are fully qualified because the presentation classes of those names are
      // imported, and the raw casts drop the type arguments of the providers they wrap.
      Provider<RegisterUserUseCase> registerUserUseCaseProvider = SyncSessionFactory.create(
          DoubleCheck.provider(RepositoryFactory.create(repositoryModule, DoubleCheck.provider(app.di11.ServiceFactory.create(repositoryModule,
              DoubleCheck.provider((Provider) app.di.factory.ProviderFactory.create(SharedPrefsFactory.create(() -> Preconditions.checkNotNullFromComponent(appComponentParam.getSharedPreferences()), SecurePrefsFactory.create(contextProvider)))),
              (Provider) SingleDependencyFactory.create(TrackerFactory.create(contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create())))))),
          fetchStringUseCaseProvider, () -> Preconditions.checkNotNullFromComponent(appComponentParam.getSellerStore()),
          UserLocalStorageUseCaseFactory.create(addressRepositoryProvider), getCountryHeaderUseCaseProvider,
          () -> Preconditions.checkNotNullFromComponent(appComponentParam.getRsaEncryptor()), getConsumerUseCaseProvider,
          SaveAuthCookiesFactory.create(addressRepositoryProvider, SaveCheckoutCookiesDomainFactory.create(addressRepositoryProvider)));
      // SyncManagerFactory receives the context, a validation-code request use case that reads
      // getDeliveryLocal on each get(), the registration chain, and address and user use cases
      // over the same repository, save-address and cart providers as the location screens; the
      // resulting provider reaches fragments only through createProviderMap.
      this.codeValidationViewModelProvider = CodeValidationViewModelFactory.create(SyncManagerFactory.create(contextProvider,
          RequestValidationCodeUseCaseFactory.create(addressRepositoryProvider, () -> Preconditions.checkNotNullFromComponent(appComponentParam.getDeliveryLocal()), getConsumerUseCaseProvider, getCountryHeaderUseCaseProvider),
          registerUserUseCaseProvider, getAddressLocalUseCaseProvider,
          CoreFactory.create(addressRepositoryProvider, getCommonDataLocalUseCaseProvider, fetchStringUseCaseProvider, getCountryHeaderUseCaseProvider, getUserLocalDataUseCaseProvider, getConsumerUseCaseProvider),
          ExtendedFactory.create(addressRepositoryProvider, getCommonDataLocalUseCaseProvider, fetchStringUseCaseProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider, getAddressLocalUseCaseProvider, saveAddressLocalUseCaseProvider),
          saveAddressLocalUseCaseProvider, cartManagerProvider, SimpleFactory.create(addressRepositoryProvider),
          UpdateUserUseCaseFactory.create(addressRepositoryProvider, getCountryHeaderUseCaseProvider, getCommonDataLocalUseCaseProvider, getConsumerUseCaseProvider, fetchStringUseCaseProvider),
          ClearUserLocalUseCaseFactory.create(addressRepositoryProvider)));
    }

    /**
     * The public inject methods only delegate; the private helpers return the instance, and that
     * return value is dropped here.
     */
    @Override
    public void injectBeachDelivery(BeachDeliveryFragment beachDeliveryFragment) {
      injectBeachDeliveryFragment(beachDeliveryFragment);
    }

    @Override
    public void injectLocationsAccount(LocationsAccountFragment locationsAccountFragment) {
      injectLocationsAccountFragment(locationsAccountFragment);
    }

    @Override
    public void injectSearchLocation(SearchLocationFragment searchLocationFragment) {
      injectSearchLocationFragment(searchLocationFragment);
    }

    @Override
    public void injectLocations(LocationsFragment locationsFragment) {
      injectLocationsFragment(locationsFragment);
    }

    @Override
    public void injectConfirmLocation(ConfirmLocationFragment confirmLocationFragment) {
      injectConfirmLocationFragment(confirmLocationFragment);
    }

    /**
     * Base-class fields from LifecycleInjector are set first, then the beach fragment's own; each
     * call builds a fresh BeachSpotAdapter and a fresh ViewModelFactory, so two injected fragments
     * never share an adapter.
     */
    private BeachDeliveryFragment injectBeachDeliveryFragment(BeachDeliveryFragment instance) {
      LifecycleInjector.injectAnalyticsHelper(instance, createDataStore());
      LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfigHelper());
      // The store comes straight from appComponent.getStoreLocal, the same getter that backs the
      // locale provider and createRemoteConfigHelper.
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      BeachDeliveryFragmentMembersInjector.injectViewModelFactory(instance, createStyleHelper());
      // The loading dialog slot is filled by PlacesModule.provideSerializer, called once per
      // injection.
      BeachDeliveryFragmentMembersInjector.injectLoadingDialogFragment(instance, PlacesModule.provideSerializer());
      BeachDeliveryFragmentMembersInjector.injectBeachAdapter(instance, new BeachSpotAdapter());
      BeachDeliveryFragmentMembersInjector.injectSetIsHomeDeprecatedUseCase(instance, createSetIsHomeDeprecatedUseCase());
      BeachDeliveryFragmentMembersInjector.injectSetNeedsToEvaluateLocation(instance, createSetHomeVisibilityUseCase());
      return instance;
    }

    /**
     * No LifecycleInjector step here, so only the confirm fragment's own fields are set; it gets
     * both country checks, each over its own LocaleCheckUseCase, and the cart straight from
     * appComponent.getCartRepository, the getter that cartManagerProvider also reads.
     */
    private ConfirmLocationFragment injectConfirmLocationFragment(
        ConfirmLocationFragment instance) {
      ConfirmLocationFragmentMembersInjector.injectViewModelFactory(instance, createStyleHelper());
      ConfirmLocationFragmentMembersInjector.injectAnalyticsLogger(instance, createDataStore());
      ConfirmLocationFragmentMembersInjector.injectLoadingDialogFragment(instance, PlacesModule.provideSerializer());
      // createPlacesClient is called per injection, so each confirm or search fragment gets the
      // result of its own providePlacesClient call.
      ConfirmLocationFragmentMembersInjector.injectPlacesClient(instance, createPlacesClient());
      ConfirmLocationFragmentMembersInjector.injectSetIsHomeDeprecatedUseCase(instance, createSetIsHomeDeprecatedUseCase());
      ConfirmLocationFragmentMembersInjector.injectSetHomeVisibilityUseCase(instance, createSetHomeVisibilityUseCase());
      ConfirmLocationFragmentMembersInjector.injectIsCountryValidUseCase(instance, createIsCountryValidUseCase());
      ConfirmLocationFragmentMembersInjector.injectCartManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      ConfirmLocationFragmentMembersInjector.injectIsCountryMismatchUseCase(instance, createIsCountryMismatchUseCase());
      return instance;
    }

    /**
     * Four fields, none from LifecycleInjector.
     */
    private LocationsAccountFragment injectLocationsAccountFragment(
        LocationsAccountFragment instance) {
      LocationsAccountFragmentMembersInjector.injectAnalyticsLogger(instance, createDataStore());
      LocationsAccountFragmentMembersInjector.injectViewModelFactory(instance, createStyleHelper());
      LocationsAccountFragmentMembersInjector.injectLoadingDialogFragment(instance, PlacesModule.provideSerializer());
      LocationsAccountFragmentMembersInjector.injectIsCountryMismatchUseCase(instance, createIsCountryMismatchUseCase());
      return instance;
    }

    /**
     * createDataStore is called twice here, once for the base analytics helper and once for the
     * fragment's own logger, so provideLocationConfig runs twice per injection.
     */
    private LocationsFragment injectLocationsFragment(LocationsFragment instance) {
      LifecycleInjector.injectAnalyticsHelper(instance, createDataStore());
      LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfigHelper());
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      LocationsFragmentMembersInjector.injectViewModelFactory(instance, createStyleHelper());
      LocationsFragmentMembersInjector.injectLoadingDialogFragment(instance, PlacesModule.provideSerializer());
      LocationsFragmentMembersInjector.injectAnalyticsLogger(instance, createDataStore());
      LocationsFragmentMembersInjector.injectSetIsHomeDeprecatedUseCase(instance, createSetIsHomeDeprecatedUseCase());
      LocationsFragmentMembersInjector.injectSetNeedsToEvaluateLocation(instance, createSetHomeVisibilityUseCase());
      LocationsFragmentMembersInjector.injectCommonCart(instance, Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()));
      LocationsFragmentMembersInjector.injectIsBrazilCurrentCountry(instance, createIsCountryMismatchUseCase());
      return instance;
    }

    /**
     * Search needs only the view model factory, the loading dialog and a Places client.
     */
    private SearchLocationFragment injectSearchLocationFragment(SearchLocationFragment instance) {
      SearchLocationFragmentMembersInjector.injectViewModelFactory(instance, createStyleHelper());
      SearchLocationFragmentMembersInjector.injectLoadingDialogFragment(instance, PlacesModule.provideSerializer());
      SearchLocationFragmentMembersInjector.injectPlacesClient(instance, createPlacesClient());
      return instance;
    }

    /**
     * A new checker per call, over whatever getStoreLocal returns at that moment; a null store
     * throws NullPointerException.
     */
    private LocaleFlagChecker createRemoteConfigHelper() {
      return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    /**
     * Each country check builds its own LocaleCheckUseCase, so the two checks share the store but
     * not the check object.
     */
    private IsCountryValidUseCase createIsCountryValidUseCase() {
      return new IsCountryValidUseCase(createLocaleCheckUseCase());
    }

    private IsCountryMismatchUseCase createIsCountryMismatchUseCase() {
      return new IsCountryMismatchUseCase(createLocaleCheckUseCase());
    }

    /**
     * Keys are ViewModel classes and values are the providers from initialize. The 6 matches the
     * six entries listed; update both together.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> createProviderMap(
        ) {
      // The raw casts are needed because a Provider<SearchLocationViewModel> is not a
      // Provider<ViewModel> under Java generics; the map is rebuilt on every createStyleHelper
      // call, while its values are the same provider fields each time.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(SearchLocationViewModel.class, (Provider) userRepositoryProvider)
          .put(LocationsViewModel.class, (Provider) locationsViewModelProvider)
          .put(ConfirmLocationViewModel.class, (Provider) confirmLocationViewModelProvider)
          .put(CompleteMyDataViewModel.class, (Provider) completeMyDataViewModelProvider)
          .put(BeachDeliveryViewModel.class, (Provider) beachDeliveryViewModelProvider)
          .put(CodeValidationViewModel.class, (Provider) codeValidationViewModelProvider)
          .build();
    }

    /**
     * Passes the AppComponent's context to PlacesModule.providePlacesClient on each call, with no
     * caching here.
     */
    private PlacesClient createPlacesClient() {
      return PlacesModule.providePlacesClient(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Both home use cases wrap appComponent.getCommonRepository, the same getter
     * AddressRepositoryProvider reads, so they and the address use cases share that repository
     * whenever the getter returns one object.
     */
    private SetIsHomeDeprecatedUseCase createSetIsHomeDeprecatedUseCase() {
      return new SetIsHomeDeprecatedUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    private SetHomeVisibilityUseCase createSetHomeVisibilityUseCase() {
      return new SetHomeVisibilityUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository()));
    }

    private LocaleCheckUseCase createLocaleCheckUseCase() {
      return new LocaleCheckUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    /**
     * Every fragment injection gets its own ViewModelFactory over a new map, but every factory
     * from this component resolves to the same provider fields and so to the same DoubleCheck
     * caches.
     */
    private ViewModelFactory createStyleHelper() {
      return new ViewModelFactory(createProviderMap());
    }

    /**
     * Each adapter like this one keeps the AppComponent and calls its getter on every get(),
     * caching nothing, so a getter that returns null fails with NullPointerException at that get()
     * rather than when the graph is wired.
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
     * The reset-cache provider is served by appComponent.getUrlStore.
     */
    private static final class ResetCachedInfoUseCaseProvider implements Provider<ResetCachedInfoUseCase> {
      private final AppComponent appComponent;

      ResetCachedInfoUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResetCachedInfoUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUrlStore());
      }
    }

    /**
     * Common local data is served by appComponent.getSessionKeyStore.
     */
    private static final class GetCommonDataLocalUseCaseProvider implements Provider<GetCommonDataLocalUseCase> {
      private final AppComponent appComponent;

      GetCommonDataLocalUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetCommonDataLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionKeyStore());
      }
    }

    /**
     * The locale provider and the store injected into fragments both read
     * appComponent.getStoreLocal.
     */
    private static final class GetLocaleLocalUseCaseProvider implements Provider<GetLocaleLocalUseCase> {
      private final AppComponent appComponent;

      GetLocaleLocalUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocaleLocalUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal());
      }
    }

    /**
     * Reads getCommonRepository, the same getter both home use case helpers use.
     */
    private static final class AddressRepositoryProvider implements Provider<AddressRepository> {
      private final AppComponent appComponent;

      AddressRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AddressRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCommonRepository());
      }
    }

    /**
     * Reads getCartRepository, which the confirm and locations fragments also receive directly.
     */
    private static final class CartManagerProvider implements Provider<CartManager> {
      private final AppComponent appComponent;

      CartManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCartRepository());
      }
    }
  }
}
