/*
 * Dagger factory for GetLocaleLocalUseCase. get() resolves the AddressRepository provider and
 * passes the value, with the stored UseCaseModule, to provideAccountLocale, which calls the
 * module's provideSaveLocaleLocal.
 */
package app.di15;

import app.data.repository.AddressRepository;
import app.domain.GetLocaleLocalUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountFactory implements Factory<GetLocaleLocalUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> clientProvider;

  public AccountFactory(UseCaseModule module, Provider<AddressRepository> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public GetLocaleLocalUseCase get() {
    return provideAccountLocale(module, clientProvider.get());
  }

  public static AccountFactory create(UseCaseModule module,
      Provider<AddressRepository> clientProvider) {
    return new AccountFactory(module, clientProvider);
  }

  /**
   * Proxies {@link UseCaseModule#provideSaveLocaleLocal(AddressRepository)}.
   */
  public static GetLocaleLocalUseCase provideAccountLocale(UseCaseModule instance,
      AddressRepository client) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never get null. Nothing is cached, so every get() calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveLocaleLocal(client));
  }
}
