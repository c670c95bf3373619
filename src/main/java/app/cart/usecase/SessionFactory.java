/*
 * Supplies DeleteCartMessagesUseCase instances for Dagger from providers of a CartApi, a
 * GetCommonDataLocalUseCase, a GetCountryHeaderUseCase and a GetConsumerUseCase.
 * DeleteCartMessagesUseCase feeds the use cases built by ControllerFactory, StateFactory and
 * ScreenComponentFactory. Each get() resolves the four providers and constructs a new instance
 * through newInstance.
 */
package app.cart.usecase;

import dagger.internal.Factory;
import app.cart.api2.CartApi;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import javax.inject.Provider;

public final class SessionFactory implements Factory<DeleteCartMessagesUseCase> {
  private final Provider<CartApi> settingsProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionProvider;

  private final Provider<GetCountryHeaderUseCase> clockProvider;

  private final Provider<GetConsumerUseCase> storageProvider;

  public SessionFactory(Provider<CartApi> settingsProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider,
      Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetConsumerUseCase> storageProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.storageProvider = storageProvider;
  }

  public static SessionFactory create(Provider<CartApi> settingsProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider,
      Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetConsumerUseCase> storageProvider) {
    return new SessionFactory(settingsProvider, sessionProvider, clockProvider, storageProvider);
  }

  /**
   * Takes the same four dependency types in the same order as RepositoryFactory.newInstance,
   * passed by position to the DeleteCartMessagesUseCase constructor.
   */
  public static DeleteCartMessagesUseCase newInstance(CartApi arg0,
      GetCommonDataLocalUseCase arg1, GetCountryHeaderUseCase arg2, GetConsumerUseCase arg3) {
    return new DeleteCartMessagesUseCase(arg0, arg1, arg2, arg3);
  }

  @Override
  public DeleteCartMessagesUseCase get() {
    // No instance is cached, so two calls give two objects.
    return newInstance(settingsProvider.get(), sessionProvider.get(), clockProvider.get(), storageProvider.get());
  }
}
