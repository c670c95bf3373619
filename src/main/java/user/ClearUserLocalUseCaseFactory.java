/*
 * Builds clear-user-local use cases for Dagger from one repository provider. get asks the provider
 * for a repository on every call and passes it to newInstance, so each call returns a new use
 * case.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.ClearUserLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearUserLocalUseCaseFactory implements Factory<ClearUserLocalUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  public ClearUserLocalUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public ClearUserLocalUseCase get() {
    return newInstance(repositoryCommonProvider.get());
  }

  public static ClearUserLocalUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider) {
    return new ClearUserLocalUseCaseFactory(repositoryCommonProvider);
  }

  // Usable without a factory when a repository is already at hand.
  public static ClearUserLocalUseCase newInstance(AddressRepository repositoryCommon) {
    return new ClearUserLocalUseCase(repositoryCommon);
  }
}
