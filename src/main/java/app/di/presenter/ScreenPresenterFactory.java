/*
 * Produces GetAllAddressesUseCase instances from the same four dependency types that
 * PresenterFactory uses: a LocationService, a GetCommonDataLocalUseCase, a GetCountryHeaderUseCase
 * and a GetConsumerUseCase. get() reads every provider once per call and delegates to the static
 * newScreenPresenter. Each call therefore returns a new use case built from whatever the providers
 * return at that moment.
 */
package app.di.presenter;

import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.location2.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenPresenterFactory implements Factory<GetAllAddressesUseCase> {
  private final Provider<LocationService> presenterProvider;

  private final Provider<GetCommonDataLocalUseCase> repositoryProvider;

  private final Provider<GetCountryHeaderUseCase> sessionProvider;

  private final Provider<GetConsumerUseCase> configProvider;

  public ScreenPresenterFactory(Provider<LocationService> presenterProvider,
      Provider<GetCommonDataLocalUseCase> repositoryProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider, Provider<GetConsumerUseCase> configProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static ScreenPresenterFactory create(Provider<LocationService> presenterProvider,
      Provider<GetCommonDataLocalUseCase> repositoryProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider, Provider<GetConsumerUseCase> configProvider) {
    return new ScreenPresenterFactory(presenterProvider, repositoryProvider, sessionProvider, configProvider);
  }

  public static GetAllAddressesUseCase newScreenPresenter(LocationService repository,
      GetCommonDataLocalUseCase session, GetCountryHeaderUseCase api,
      GetConsumerUseCase config) {
    return new GetAllAddressesUseCase(repository, session, api, config);
  }

  @Override
  public GetAllAddressesUseCase get() {
    // Argument order follows the constructor: location, common data, country header, consumer.
    // Names such as session and api in newScreenPresenter do not match the fields, so go by type.
    return newScreenPresenter(presenterProvider.get(), repositoryProvider.get(), sessionProvider.get(), configProvider.get());
  }
}
