/*
 * Produces AddDeliveryV2UseCase instances for Dagger from five providers: a CartApi, a
 * GetConsumerUseCase, a GetCountryHeaderUseCase, a GetAddressLocalUseCase and a
 * GetCommonDataLocalUseCase. The constructor only stores the providers. Nothing is resolved until
 * get(), which passes one value from each provider into newInstance to build a new use case.
 */
package app.cart.usecase;

import dagger.internal.Factory;
import app.address.GetAddressLocalUseCase;
import app.cart.api2.CartApi;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import javax.inject.Provider;

public final class CoreComponentFactory implements Factory<AddDeliveryV2UseCase> {
  private final Provider<CartApi> settingsProvider;

  private final Provider<GetConsumerUseCase> storageProvider;

  private final Provider<GetCountryHeaderUseCase> clockProvider;

  /**
   * Among the cart factories here, only this one draws on a GetAddressLocalUseCase, which becomes
   * the fourth constructor argument.
   */
  private final Provider<GetAddressLocalUseCase> cryptoProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionProvider;

  public CoreComponentFactory(Provider<CartApi> settingsProvider,
      Provider<GetConsumerUseCase> storageProvider, Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetAddressLocalUseCase> cryptoProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider) {
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
    this.cryptoProvider = cryptoProvider;
    this.sessionProvider = sessionProvider;
  }

  public static CoreComponentFactory create(Provider<CartApi> settingsProvider,
      Provider<GetConsumerUseCase> storageProvider, Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetAddressLocalUseCase> cryptoProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider) {
    return new CoreComponentFactory(settingsProvider, storageProvider, clockProvider, cryptoProvider, sessionProvider);
  }

  /**
   * Builds the use case straight from ready values, bypassing the providers. Argument order must
   * follow the AddDeliveryV2UseCase constructor.
   */
  public static AddDeliveryV2UseCase newInstance(CartApi arg0, GetConsumerUseCase arg1,
      GetCountryHeaderUseCase arg2, GetAddressLocalUseCase arg3,
      GetCommonDataLocalUseCase arg4) {
    return new AddDeliveryV2UseCase(arg0, arg1, arg2, arg3, arg4);
  }

  @Override
  public AddDeliveryV2UseCase get() {
    // Each get() returns a distinct AddDeliveryV2UseCase.
    return newInstance(settingsProvider.get(), storageProvider.get(), clockProvider.get(), cryptoProvider.get(), sessionProvider.get());
  }
}
