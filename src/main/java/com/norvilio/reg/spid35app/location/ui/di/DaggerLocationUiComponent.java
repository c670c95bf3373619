/*
 * Builds the same location provider graph as DaggerLocationFragmentComponent from an AppComponent,
 * but serves one screen: it fills a CompleteMyDataFragment's fields. factory().create checks the
 * AppComponent and builds a component whose constructor wires all providers in initialize. inject
 * then sets base-class and fragment fields, building new helpers such as country checks and the
 * view model factory on each call. Adapters read AppComponent getters on each get(), and the
 * remote data source and location service are cached per component through DoubleCheck. The view
 * model map holds five entries and none for code validation.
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
import app.domain.IsCountryPendingUseCase;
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
import app.user.DocumentTypeMatcher;
import app.user.DocumentTypeShortener;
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

import factory.LocationCmsApi;
import factory.PresenterFactory;
import factory.RemoteImpl;
import factory.WebServiceApi;

import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase;
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCaseFactory;
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker;
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReader;
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReaderFactory;
import com.norvilio.reg.spid35app.location.ui.CompleteMyDataFragment;
import com.norvilio.reg.spid35app.location.ui.CompleteMyDataFragmentMembersInjector;
import com.norvilio.reg.spid35app.style.base.lifecycle.LifecycleInjector;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Static holder only: the private constructor blocks instances, and the component is reached
 * through factory().
 */
public final class DaggerLocationUiComponent  {
  private DaggerLocationUiComponent() {
  }

  /**
   * Each call returns a new Factory, and each create on it builds a separate component with its
   * own FactoryModule, so the DoubleCheck caches belong to one component.
   */
  public static CompleteMyDataComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CompleteMyDataComponent.Factory {
    @Override
    public CompleteMyDataComponent create(AppComponent appComponent) {
      // A null AppComponent fails here with NullPointerException before any wiring.
      Preconditions.checkNotNull(appComponent);
      return new LocationUiComponentImpl(new FactoryModule(), appComponent);
    }
  }

  private static final class LocationUiComponentImpl implements CompleteMyDataComponent {
    private final LocationUiComponentImpl self = this;

    /**
     * Read by the create helpers at injection time; initialize uses the constructor parameter,
     * which is the same object.
     */
    private final AppComponent appComponent;

    private Provider<Context> contextProvider;

    private Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider;

    /**
     * Holds the StorageFactory provider, assigned inside the call that builds
     * userRepositoryProvider and used as its input.
     */
    private Provider<LocationPermissionProcessor> userRepositoryFactory;

    /**
     * Registered in createProviderMap under SearchLocationViewModel.class.
     */
    private Provider<SearchLocationViewModel> userRepositoryProvider;

    private Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider;

    private Provider<WebServiceApi> locationRemoteSource;

    private Provider<LocationCmsApi> locationCmsApiProvider;

    private Provider<RemoteImpl> remoteLocationDataSourceProvider;

    /**
     * DoubleCheck-wrapped, so the first get() builds the RemoteDataSource and every later call
     * returns that instance for this component.
     */
    private Provider<RemoteDataSource> remoteDataSourceProvider;

    /**
     * Also cached; the address list, delete and beach-spot use cases all read this one
     * LocationService.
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
     * initialize assigns every provider field; the shown factories and adapters only store their
     * inputs, so AppComponent getters are read when get() runs, not here.
     */
    private LocationUiComponentImpl(FactoryModule factoryModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(factoryModuleParam, appComponentParam);

    }

    /**
     * Calls PlacesModule.provideLocationConfig with the AppComponent's context on each call, with
     * no caching here.
     */
    private SpidAnalyticsLogger createDataStore() {
      return PlacesModule.provideLocationConfig(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Assignment order matters: each create call captures the provider objects its argument fields
     * hold at that moment, so a line moved above the assignment of one of its inputs would pass
     * null in that slot.
     */
    private void initialize(final FactoryModule factoryModuleParam,
        final AppComponent appComponentParam) {
      this.contextProvider = new ContextProvider(appComponentParam);
      this.resetCachedInfoUseCaseProvider = new ResetCachedInfoUseCaseProvider(appComponentParam);
      // The inner assignment stores the StorageFactory provider in userRepositoryFactory and
      // passes that same object on to SearchLocationViewModelFactory.
      this.userRepositoryProvider = SearchLocationViewModelFactory.create(this.userRepositoryFactory = StorageFactory.create(contextProvider, resetCachedInfoUseCaseProvider));
      this.getCommonDataLocalUseCaseProvider = new GetCommonDataLocalUseCaseProvider(appComponentParam);
      // Web-service and CMS sources get their own resolver and SSL loader providers and are
      // combined by the imported factory.PresenterFactory two lines down.
      this.locationRemoteSource = LocationRepositoryFactory.create(contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create());
      this.locationCmsApiProvider = SnackbarFactory.create(contextProvider, UrlResolverFactory.create(), SslDataLoaderFactory.create());
      this.remoteLocationDataSourceProvider = PresenterFactory.create(locationRemoteSource, locationCmsApiProvider);
      // The stored provider is the one returned by DoubleCheck.provider, not the raw RemoteDataSourceFactory.
      // locationServiceProvider below is built over that returned provider.
      this.remoteDataSourceProvider = DoubleCheck.provider(RemoteDataSourceFactory.create(factoryModuleParam, (Provider) remoteLocationDataSourceProvider));
      this.locationServiceProvider = DoubleCheck.provider(LocationServiceFactory.create(factoryModuleParam, remoteDataSourceProvider));
      this.getLocaleLocalUseCaseProvider = new GetLocaleLocalUseCaseProvider(appComponentParam);
      // The country header feeds most use cases below, so it must stay above them.
      this.getCountryHeaderUseCaseProvider = GetCountryHeaderUseCaseFactory.create(getLocaleLocalUseCaseProvider);
      this.addressRepositoryProvider = new AddressRepositoryProvider(appComponentParam);
      this.getConsumerLocalUseCaseProvider = GetConsumerLocalUseCaseFactory.create(addressRepositoryProvider);
      this.getConsumerUseCaseProvider = GetConsumerUseCaseFactory.create(getConsumerLocalUseCaseProvider);
      this.getAllAddressesUseCaseProvider = ScreenPresenterFactory.create(locationServiceProvider, getCommonDataLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider);
      // Fully qualified because factory.PresenterFactory is imported under the same simple name.
      this.deleteAddressUseCaseProvider = app.di.presenter.PresenterFactory.create(locationServiceProvider, getCommonDataLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider);
      this.getAddressUseCaseProvider = QuadFactory.create(addressRepositoryProvider, getCommonDataLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider);
      this.getAddressLocalUseCaseProvider = PairFactory.create(addressRepositoryProvider, getAddressUseCaseProvider);
      this.removeSellerLocalUseCaseProvider = CacheFactory.create(addressRepositoryProvider);
      this.saveSellerLocalUseCaseProvider = LoggerFactory.create(addressRepositoryProvider);
      this.commonDataProviderProvider = CommonDataProviderFactory.create(addressRepositoryProvider);
      // Seven providers, including the local address and seller ones just built;
      // saveAddressLocalUseCaseProvider on the next line depends on this, so it must stay after.
      this.getSellerUseCaseProvider = WorkspaceFactory.create(addressRepositoryProvider, getCountryHeaderUseCaseProvider, getAddressLocalUseCaseProvider, removeSellerLocalUseCaseProvider, saveSellerLocalUseCaseProvider, getConsumerUseCaseProvider, commonDataProviderProvider);
      this.saveAddressLocalUseCaseProvider = TunedFactory.create(addressRepositoryProvider, getSellerUseCaseProvider);
      this.getFullUserUseCaseProvider = GetFullUserUseCaseFactory.create(addressRepositoryProvider, getCountryHeaderUseCaseProvider, getCommonDataLocalUseCaseProvider, getConsumerUseCaseProvider);
      this.fetchCurrentCountryConfigsUseCaseProvider = FetchCurrentCountryConfigsUseCaseFactory.create(getLocaleLocalUseCaseProvider);
      this.primaryFlagReaderProvider = PrimaryFlagReaderFactory.create(fetchCurrentCountryConfigsUseCaseProvider);
      this.cartManagerProvider = new CartManagerProvider(appComponentParam);
      // Eleven providers from the context through the cart manager; this processor's only user is
      // the LocationsViewModel provider.
      this.locationsProcessorProvider = RemoteConfigFactory.create(contextProvider, getCommonDataLocalUseCaseProvider, getAllAddressesUseCaseProvider, deleteAddressUseCaseProvider, getAddressLocalUseCaseProvider, saveAddressLocalUseCaseProvider, resetCachedInfoUseCaseProvider, getFullUserUseCaseProvider, getSellerUseCaseProvider, primaryFlagReaderProvider, cartManagerProvider);
      this.locationsViewModelProvider = LocationsViewModelFactory.create(locationsProcessorProvider);
      this.getUserLocalDataUseCaseProvider = GetUserLocalDataUseCaseFactory.create(addressRepositoryProvider);
      // Reuses the same save-address, seller and cart providers as the locations processor.
      this.confirmLocationProcessorProvider = ComponentFactory.create(contextProvider, getCommonDataLocalUseCaseProvider, saveAddressLocalUseCaseProvider, getUserLocalDataUseCaseProvider, resetCachedInfoUseCaseProvider, getSellerUseCaseProvider, cartManagerProvider, getLocaleLocalUseCaseProvider);
      this.confirmLocationViewModelProvider = ConfirmLocationViewModelFactory.create(confirmLocationProcessorProvider);
      this.validateCpfUseCaseProvider = ValidateCpfUseCaseFactory.create(addressRepositoryProvider, getCountryHeaderUseCaseProvider, getCommonDataLocalUseCaseProvider, getConsumerUseCaseProvider);
      // Needs only the context, the CPF validation use case and the reset-cache provider, and
      // feeds CompleteMyDataViewModel's provider on the next line.
      this.completeMyDataProcessorProvider = ProviderFactory.create(contextProvider, validateCpfUseCaseProvider, resetCachedInfoUseCaseProvider);
      this.completeMyDataViewModelProvider = CompleteMyDataViewModelFactory.create(completeMyDataProcessorProvider);
      // Beach spots come through the cached LocationService, and the beach processor saves through
      // the shared save-address provider.
      this.getBeachDeliverySpotsUseCaseProvider = InteractorFactory.create(locationServiceProvider, getCountryHeaderUseCaseProvider, getConsumerUseCaseProvider);
      this.beachDeliveryProcessorProvider = ServiceFactory.create(contextProvider, getBeachDeliverySpotsUseCaseProvider, saveAddressLocalUseCaseProvider, cartManagerProvider);
      this.beachDeliveryViewModelProvider = BeachDeliveryViewModelFactory.create(beachDeliveryProcessorProvider);
    }

    /**
     * Delegates to the private helper and drops the instance it returns.
     */
    @Override
    public void inject(CompleteMyDataFragment completeMyDataFragment) {
      injectCompleteMyDataFragment(completeMyDataFragment);
    }

    /**
     * Base-class fields are set before the CompleteMyDataFragment fields. Both layers have an
     * injectAnalytics step, fed from different sources: createDataStore() for the base and
     * PlacesModule.provideSerializer() for the fragment. The method returns the same
     * instance it was given.
     */
    private CompleteMyDataFragment injectCompleteMyDataFragment(CompleteMyDataFragment instance) {
      LifecycleInjector.injectAnalyticsHelper(instance, createDataStore());
      LifecycleInjector.injectLocaleFlagChecker(instance, createRemoteConfigHelper());
      LifecycleInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
      CompleteMyDataFragmentMembersInjector.injectLoadingDialogFragment(instance, PlacesModule.provideSerializer());
      CompleteMyDataFragmentMembersInjector.injectAnalyticsLogger(instance, createDataStore());
      CompleteMyDataFragmentMembersInjector.injectViewModelFactory(instance, createStyleHelper());
      // Both document-type helpers take no arguments and are built fresh for each injection.
      CompleteMyDataFragmentMembersInjector.injectGetDocumentTypeAcronymUseCase(instance, new DocumentTypeShortener());
      CompleteMyDataFragmentMembersInjector.injectGetDocumentTypeFromAcronymUseCase(instance, new DocumentTypeMatcher());
      // Three country checks follow, in the order IsCountryValidUseCase, IsCountryPendingUseCase
      // and IsCountryMismatchUseCase, each over its own LocaleCheckUseCase built from
      // getStoreLocal at this moment.
      CompleteMyDataFragmentMembersInjector.injectIsArgentinaCurrentCountry(instance, createIsCountryValidUseCase());
      CompleteMyDataFragmentMembersInjector.injectIsChileCountry(instance, createIsCountryPendingUseCase());
      CompleteMyDataFragmentMembersInjector.injectIsBrazilCurrentCountry(instance, createIsCountryMismatchUseCase());
      return instance;
    }

    /**
     * A new checker per call over the current getStoreLocal value; a null store throws
     * NullPointerException.
     */
    private LocaleFlagChecker createRemoteConfigHelper() {
      return new LocaleFlagChecker(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    /**
     * Each country check helper builds its own LocaleCheckUseCase, so the checks share the store
     * but not the check object.
     */
    private IsCountryValidUseCase createIsCountryValidUseCase() {
      return new IsCountryValidUseCase(createLocaleCheckUseCase());
    }

    private IsCountryMismatchUseCase createIsCountryMismatchUseCase() {
      return new IsCountryMismatchUseCase(createLocaleCheckUseCase());
    }

    private IsCountryPendingUseCase createIsCountryPendingUseCase() {
      return new IsCountryPendingUseCase(createLocaleCheckUseCase());
    }

    /**
     * Every call reads getStoreLocal again rather than reusing an earlier result.
     */
    private LocaleCheckUseCase createLocaleCheckUseCase() {
      return new LocaleCheckUseCase(Preconditions.checkNotNullFromComponent(appComponent.getStoreLocal()));
    }

    /**
     * Maps five view model classes to the provider fields from initialize; there is no
     * CodeValidationViewModel entry in this map.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> createProviderMap(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5)
          .put(SearchLocationViewModel.class, (Provider) userRepositoryProvider)
          .put(LocationsViewModel.class, locationsViewModelProvider)
          .put(ConfirmLocationViewModel.class, confirmLocationViewModelProvider)
          .put(CompleteMyDataViewModel.class, completeMyDataViewModelProvider)
          .put(BeachDeliveryViewModel.class, beachDeliveryViewModelProvider)
          .build();
    }

    /**
     * A new ViewModelFactory over a new map per injection, but its providers are the component's
     * shared fields and so reach the same DoubleCheck caches.
     */
    private ViewModelFactory createStyleHelper() {
      return new ViewModelFactory(createProviderMap());
    }

    /**
     * Each adapter like this one calls its AppComponent getter on every get() and caches nothing,
     * so a null from the getter fails at that get() with NullPointerException.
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
     * Reads getStoreLocal, the same getter behind the locale checks and the injected store.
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
     * Reads getCommonRepository, the repository every address and user use case here sits on.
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
     * Reads getCartRepository for the locations, confirm and beach processors.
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
