/*
 * Supplies RemoveDeliveryUseCase instances for Dagger, built from providers of a CartApi, a
 * GetConsumerUseCase, a GetCountryHeaderUseCase and a GetCommonDataLocalUseCase. get() resolves
 * the four providers in that order and hands the values to newInstance, which constructs a new use
 * case per call.
 */
package app.cart.usecase;

import dagger.internal.Factory;
import app.cart.api2.CartApi;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<RemoveDeliveryUseCase> {
  private final Provider<CartApi> settingsProvider;

  private final Provider<GetConsumerUseCase> storageProvider;

  private final Provider<GetCountryHeaderUseCase> clockProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionProvider;

  public ManagerFactory(Provider<CartApi> settingsProvider,
      Provider<GetConsumerUseCase> storageProvider, Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider) {
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ManagerFactory create(Provider<CartApi> settingsProvider,
      Provider<GetConsumerUseCase> storageProvider, Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider) {
    return new ManagerFactory(settingsProvider, storageProvider, clockProvider, sessionProvider);
  }

  /**
   * Values go to the RemoveDeliveryUseCase constructor by position, with GetConsumerUseCase second
   * and GetCommonDataLocalUseCase last. This order must track the constructor.
   */
  public static RemoveDeliveryUseCase newInstance(CartApi arg0, GetConsumerUseCase arg1,
      GetCountryHeaderUseCase arg2, GetCommonDataLocalUseCase arg3) {
    return new RemoveDeliveryUseCase(arg0, arg1, arg2, arg3);
  }

  @Override
  public RemoveDeliveryUseCase get() {
    // A null provider field surfaces as a NullPointerException on this call rather than in the
    // constructor.
    return newInstance(settingsProvider.get(), storageProvider.get(), clockProvider.get(), sessionProvider.get());
  }
}
