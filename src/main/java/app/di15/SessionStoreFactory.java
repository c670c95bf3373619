/*
 * Turns the AddressRepository into a GetCommonDataLocalUseCase through
 * UseCaseModule.provideGetSessionKeyLocal. Each get() resolves the repository and calls the module
 * again via the static proxy. ShippingUseCaseFactory takes this same type as its last input.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.data.repository.AddressRepository;
import app.domain.GetCommonDataLocalUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionStoreFactory implements Factory<GetCommonDataLocalUseCase> {
  private final UseCaseModule module;

  /**
   * Supplies the AddressRepository that is the module method's only input.
   */
  private final Provider<AddressRepository> repositoryProvider;

  public SessionStoreFactory(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static SessionStoreFactory create(UseCaseModule module,
      Provider<AddressRepository> repositoryProvider) {
    return new SessionStoreFactory(module, repositoryProvider);
  }

  public static GetCommonDataLocalUseCase proxyProvideSessionStore(UseCaseModule instance,
      AddressRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetSessionKeyLocal(repository));
  }

  @Override
  public GetCommonDataLocalUseCase get() {
    return proxyProvideSessionStore(module, repositoryProvider.get());
  }
}
