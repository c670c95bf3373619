/*
 * Produces GetBeachDeliverySpotsUseCase instances from providers of a LocationService, a
 * GetCountryHeaderUseCase and a GetConsumerUseCase. get() pulls one value from each provider per
 * call and passes them to the static newInteractor, which callers can also use directly with
 * ready-made arguments. No result is kept between calls.
 */
package app.di.presenter;

import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.location2.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractorFactory implements Factory<GetBeachDeliverySpotsUseCase> {
  private final Provider<LocationService> presenterProvider;

  private final Provider<GetCountryHeaderUseCase> sessionProvider;

  private final Provider<GetConsumerUseCase> configProvider;

  public InteractorFactory(Provider<LocationService> presenterProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider,
      Provider<GetConsumerUseCase> configProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static InteractorFactory create(Provider<LocationService> presenterProvider,
      Provider<GetCountryHeaderUseCase> sessionProvider,
      Provider<GetConsumerUseCase> configProvider) {
    return new InteractorFactory(presenterProvider, sessionProvider, configProvider);
  }

  public static GetBeachDeliverySpotsUseCase newInteractor(LocationService controller,
      GetCountryHeaderUseCase api, GetConsumerUseCase config) {
    return new GetBeachDeliverySpotsUseCase(controller, api, config);
  }

  @Override
  public GetBeachDeliverySpotsUseCase get() {
    // Provider values go in the constructor's order: location service, country header, consumer.
    // Each get() yields a new use case.
    return newInteractor(presenterProvider.get(), sessionProvider.get(), configProvider.get());
  }
}
