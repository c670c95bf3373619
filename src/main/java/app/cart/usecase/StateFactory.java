/*
 * Creates EmptyCartUseCase instances for Dagger from six providers, matching ControllerFactory's
 * dependency list in the same order: a CartApi, a GetCommonDataLocalUseCase, a
 * DeleteCartMessagesUseCase, a GetCountryHeaderUseCase, a GetConsumerUseCase and a
 * RefreshSessionUseCase. Two of those are the types SessionFactory and ServiceFactory build. get()
 * resolves every provider and hands the values to newInstance, which builds a new use case per
 * call.
 */
package app.cart.usecase;

import dagger.internal.Factory;
import app.cart.api2.CartApi;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import javax.inject.Provider;

public final class StateFactory implements Factory<EmptyCartUseCase> {
  private final Provider<CartApi> settingsProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionProvider;

  /**
   * Supplies an already-built DeleteCartMessagesUseCase, which EmptyCartUseCase receives as its
   * third constructor argument.
   */
  private final Provider<DeleteCartMessagesUseCase> bindingProvider;

  private final Provider<GetCountryHeaderUseCase> clockProvider;

  private final Provider<GetConsumerUseCase> storageProvider;

  private final Provider<RefreshSessionUseCase> routerProvider;

  public StateFactory(Provider<CartApi> settingsProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider,
      Provider<DeleteCartMessagesUseCase> bindingProvider,
      Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetConsumerUseCase> storageProvider,
      Provider<RefreshSessionUseCase> routerProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.bindingProvider = bindingProvider;
    this.clockProvider = clockProvider;
    this.storageProvider = storageProvider;
    this.routerProvider = routerProvider;
  }

  public static StateFactory create(Provider<CartApi> settingsProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider,
      Provider<DeleteCartMessagesUseCase> bindingProvider,
      Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetConsumerUseCase> storageProvider,
      Provider<RefreshSessionUseCase> routerProvider) {
    return new StateFactory(settingsProvider, sessionProvider, bindingProvider, clockProvider, storageProvider, routerProvider);
  }

  /**
   * Arguments go to the EmptyCartUseCase constructor by position, so its parameter order must stay
   * aligned with this list.
   */
  public static EmptyCartUseCase newInstance(CartApi arg0, GetCommonDataLocalUseCase arg1,
      DeleteCartMessagesUseCase arg2, GetCountryHeaderUseCase arg3, GetConsumerUseCase arg4,
      RefreshSessionUseCase arg5) {
    return new EmptyCartUseCase(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  @Override
  public EmptyCartUseCase get() {
    // Each provider is resolved once per call, left to right.
    return newInstance(settingsProvider.get(), sessionProvider.get(), bindingProvider.get(), clockProvider.get(), storageProvider.get(), routerProvider.get());
  }
}
