/*
 * Creates RefreshSessionUseCase instances for Dagger from six providers: a CartApi, a
 * GetCommonDataLocalUseCase, a GetCountryHeaderUseCase, a GetConsumerUseCase, a
 * RefreshUserSessionUseCase and a SessionRefresher. RefreshSessionUseCase is itself a dependency
 * of the use cases that ControllerFactory, StateFactory and ScreenComponentFactory build. get()
 * resolves every provider and passes the values to newInstance, giving a new use case on each
 * call.
 */
package app.cart.usecase;

import dagger.internal.Factory;
import app.cart.api2.CartApi;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.user.RefreshUserSessionUseCase;
import app.user.SessionRefresher;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<RefreshSessionUseCase> {
  private final Provider<CartApi> settingsProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionProvider;

  private final Provider<GetCountryHeaderUseCase> clockProvider;

  private final Provider<GetConsumerUseCase> storageProvider;

  /**
   * This provider and the next one, for RefreshUserSessionUseCase and SessionRefresher, appear in
   * no other factory here.
   */
  private final Provider<RefreshUserSessionUseCase> mediaProvider;

  private final Provider<SessionRefresher> mediaSourceProvider;

  public ServiceFactory(Provider<CartApi> settingsProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider,
      Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetConsumerUseCase> storageProvider,
      Provider<RefreshUserSessionUseCase> mediaProvider,
      Provider<SessionRefresher> mediaSourceProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.storageProvider = storageProvider;
    this.mediaProvider = mediaProvider;
    this.mediaSourceProvider = mediaSourceProvider;
  }

  public static ServiceFactory create(Provider<CartApi> settingsProvider,
      Provider<GetCommonDataLocalUseCase> sessionProvider,
      Provider<GetCountryHeaderUseCase> clockProvider,
      Provider<GetConsumerUseCase> storageProvider,
      Provider<RefreshUserSessionUseCase> mediaProvider,
      Provider<SessionRefresher> mediaSourceProvider) {
    return new ServiceFactory(settingsProvider, sessionProvider, clockProvider, storageProvider, mediaProvider, mediaSourceProvider);
  }

  /**
   * Values map by position onto the RefreshSessionUseCase constructor, with
   * RefreshUserSessionUseCase and SessionRefresher last.
   */
  public static RefreshSessionUseCase newInstance(CartApi arg0, GetCommonDataLocalUseCase arg1,
      GetCountryHeaderUseCase arg2, GetConsumerUseCase arg3, RefreshUserSessionUseCase arg4,
      SessionRefresher arg5) {
    return new RefreshSessionUseCase(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  @Override
  public RefreshSessionUseCase get() {
    // Providers are called left to right, and a null provider throws NullPointerException here.
    return newInstance(settingsProvider.get(), sessionProvider.get(), clockProvider.get(), storageProvider.get(), mediaProvider.get(), mediaSourceProvider.get());
  }
}
