/*
 * Creates local user-storage use cases for Dagger from one repository provider. The repository is
 * looked up on every get, and newInstance returns a new use case each time.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.UserLocalStorageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserLocalStorageUseCaseFactory implements Factory<UserLocalStorageUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  public UserLocalStorageUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public UserLocalStorageUseCase get() {
    return newInstance(repositoryCommonProvider.get());
  }

  // Wraps the provider in a new factory; calling it twice gives two independent factories.
  public static UserLocalStorageUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider) {
    return new UserLocalStorageUseCaseFactory(repositoryCommonProvider);
  }

  public static UserLocalStorageUseCase newInstance(AddressRepository repositoryCommon) {
    return new UserLocalStorageUseCase(repositoryCommon);
  }
}
