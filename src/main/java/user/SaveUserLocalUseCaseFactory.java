/*
 * Builds save-user-local use cases for Dagger from one repository provider, which get queries
 * every time before making a new use case through newInstance.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.SaveUserLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveUserLocalUseCaseFactory implements Factory<SaveUserLocalUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  // Only keeps the provider; the repository is looked up lazily in get, not here.
  public SaveUserLocalUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public SaveUserLocalUseCase get() {
    // If the provider throws, no use case is returned.
    return newInstance(repositoryCommonProvider.get());
  }

  public static SaveUserLocalUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider) {
    return new SaveUserLocalUseCaseFactory(repositoryCommonProvider);
  }

  public static SaveUserLocalUseCase newInstance(AddressRepository repositoryCommon) {
    return new SaveUserLocalUseCase(repositoryCommon);
  }
}
