/*
 * Dagger factory that supplies an IsSessionActiveUseCase, which UseCaseModule.provideSaveLocale
 * builds from the AddressRepository resolved in get(). The module call is repeated on every get().
 */
package app.di15;

import app.data.repository.AddressRepository;
import app.domain.IsSessionActiveUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileFactory implements Factory<IsSessionActiveUseCase> {
  /**
   * Receiver of provideSaveLocale, stored as is.
   */
  private final UseCaseModule module;

  private final Provider<AddressRepository> clientProvider;

  public UserProfileFactory(UseCaseModule module,
      Provider<AddressRepository> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public IsSessionActiveUseCase get() {
    return provideUserProfile(module, clientProvider.get());
  }

  public static UserProfileFactory create(UseCaseModule module,
      Provider<AddressRepository> clientProvider) {
    return new UserProfileFactory(module, clientProvider);
  }

  public static IsSessionActiveUseCase provideUserProfile(UseCaseModule instance,
      AddressRepository client) {
    // Throws NullPointerException if provideSaveLocale returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveLocale(client));
  }
}
