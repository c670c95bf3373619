/*
 * Produces DeleteAddressUseCase instances from four providers: a LocationService, a
 * GetCommonDataLocalUseCase, a GetCountryHeaderUseCase and a GetConsumerUseCase. get() pulls one
 * value from each provider per call and forwards them to the static newPresenter. newPresenter
 * builds the use case and can also be called on its own. No instance is reused.
 */
package app.di.presenter;

import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.location2.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<DeleteAddressUseCase> {
  private final Provider<LocationService> presenterProvider;

  private final Provider<GetCommonDataLocalUseCase> repositoryProvider;

  private final Provider<GetCountryHeaderUseCase> sessionProvider;

  private final Provider<GetConsumerUseCase> configProvider;

  public PresenterFactory(Provider<LocationService> presenterProvider,
      Provider<GetCommonDataLocalUseCase> repositoryProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider, Provider<GetConsumerUseCase> configProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static PresenterFactory create(Provider<LocationService> presenterProvider,
      Provider<GetCommonDataLocalUseCase> repositoryProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider, Provider<GetConsumerUseCase> configProvider) {
    return new PresenterFactory(presenterProvider, repositoryProvider, sessionProvider, configProvider);
  }

  /**
   * Parameter names here differ from the field names (the LocationService arrives as repository),
   * so match arguments by type when reordering. The constructor order is location, common data,
   * country header, consumer.
   */
  public static DeleteAddressUseCase newPresenter(LocationService repository,
      GetCommonDataLocalUseCase session, GetCountryHeaderUseCase api,
      GetConsumerUseCase config) {
    return new DeleteAddressUseCase(repository, session, api, config);
  }

  @Override
  public DeleteAddressUseCase get() {
    return newPresenter(presenterProvider.get(), repositoryProvider.get(), sessionProvider.get(), configProvider.get());
  }
}
