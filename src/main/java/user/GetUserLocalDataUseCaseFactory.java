/*
 * Supplies local-user-data use cases to Dagger. get fetches a repository from the stored provider
 * and newInstance wraps it in a new use case, so no instance is reused between calls.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.GetUserLocalDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUserLocalDataUseCaseFactory implements Factory<GetUserLocalDataUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  public GetUserLocalDataUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public GetUserLocalDataUseCase get() {
    return newInstance(repositoryCommonProvider.get());
  }

  public static GetUserLocalDataUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider) {
    return new GetUserLocalDataUseCaseFactory(repositoryCommonProvider);
  }

  // Can be called on its own to build the use case from a repository already at hand.
  public static GetUserLocalDataUseCase newInstance(AddressRepository repositoryCommon) {
    return new GetUserLocalDataUseCase(repositoryCommon);
  }
}
