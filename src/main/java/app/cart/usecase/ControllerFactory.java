/*
 * Creates UpdateCartUseCase instances for Dagger from six providers, among them a CartApi, a
 * DeleteCartMessagesUseCase and a RefreshSessionUseCase, which are the types SessionFactory and
 * ServiceFactory build. create wraps the providers, get() resolves each one, and newInstance calls
 * the constructor. Every get() therefore yields a new use case, while any sharing of the
 * dependencies is left to the providers.
 */
package app.cart.usecase;

import dagger.internal.Factory;
import app.cart.api2.CartApi;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<UpdateCartUseCase> {
  private final Provider<CartApi> settingsProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionProvider;

  private final Provider<DeleteCartMessagesUseCase> bindingProvider;

  private final Provider<GetCountryHeaderUseCase> clockProvider;

  private final Provider<GetConsumerUseCase> storageProvider;

  private final Provider<RefreshSessionUseCase> routerProvider;

  public ControllerFactory(Provider<CartApi> settingsProvider,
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

  public static ControllerFactory create(Provider<CartApi> settingsProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider,
      Provider<DeleteCartMessagesUseCase> bindingProvider,
      Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetConsumerUseCase> storageProvider,
      Provider<RefreshSessionUseCase> routerProvider) {
    return new ControllerFactory(settingsProvider, sessionProvider, bindingProvider, clockProvider, storageProvider, routerProvider);
  }

  /**
   * Arguments map one to one, by position, onto the UpdateCartUseCase constructor. Changing that
   * constructor's parameter order needs a matching change here and in get().
   */
  public static UpdateCartUseCase newInstance(CartApi arg0, GetCommonDataLocalUseCase arg1,
      DeleteCartMessagesUseCase arg2, GetCountryHeaderUseCase arg3, GetConsumerUseCase arg4,
      RefreshSessionUseCase arg5) {
    return new UpdateCartUseCase(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  @Override
  public UpdateCartUseCase get() {
    // The six providers are called in left-to-right order on every call, and no result is cached
    // between calls.
    return newInstance(settingsProvider.get(), sessionProvider.get(), bindingProvider.get(), clockProvider.get(), storageProvider.get(), routerProvider.get());
  }
}
