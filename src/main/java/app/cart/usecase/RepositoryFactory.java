/*
 * Creates GetCartUseCase instances for Dagger from providers of a CartApi, a
 * GetCommonDataLocalUseCase, a GetCountryHeaderUseCase and a GetConsumerUseCase. GetCartUseCase is
 * in turn the first dependency of the CollectCartErrorsUseCase that ScreenComponentFactory builds.
 * Each get() resolves the providers and constructs a new instance.
 */
package app.cart.usecase;

import dagger.internal.Factory;
import app.cart.api2.CartApi;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<GetCartUseCase> {
  private final Provider<CartApi> settingsProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionProvider;

  private final Provider<GetCountryHeaderUseCase> clockProvider;

  private final Provider<GetConsumerUseCase> storageProvider;

  public RepositoryFactory(Provider<CartApi> settingsProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider,
      Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetConsumerUseCase> storageProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.storageProvider = storageProvider;
  }

  public static RepositoryFactory create(Provider<CartApi> settingsProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider,
      Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetConsumerUseCase> storageProvider) {
    return new RepositoryFactory(settingsProvider, sessionProvider, clockProvider, storageProvider);
  }

  /**
   * Arguments reach the GetCartUseCase constructor by position, with GetCommonDataLocalUseCase
   * second and GetConsumerUseCase last.
   */
  public static GetCartUseCase newInstance(CartApi arg0, GetCommonDataLocalUseCase arg1,
      GetCountryHeaderUseCase arg2, GetConsumerUseCase arg3) {
    return new GetCartUseCase(arg0, arg1, arg2, arg3);
  }

  @Override
  public GetCartUseCase get() {
    // Resolves all four providers on each call and returns a new GetCartUseCase, so nothing is
    // cached.
    return newInstance(settingsProvider.get(), sessionProvider.get(), clockProvider.get(), storageProvider.get());
  }
}
