/*
 * Creates basic local-user use cases for Dagger from a single repository provider. The repository
 * is resolved again on each get and passed to newInstance, so repeated calls return separate use
 * cases.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.GetUserLocalBasicUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUserLocalBasicUseCaseFactory implements Factory<GetUserLocalBasicUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  public GetUserLocalBasicUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public GetUserLocalBasicUseCase get() {
    return newInstance(repositoryCommonProvider.get());
  }

  // Only wraps the given provider in a factory; the provider is not called until get runs.
  public static GetUserLocalBasicUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider) {
    return new GetUserLocalBasicUseCaseFactory(repositoryCommonProvider);
  }

  public static GetUserLocalBasicUseCase newInstance(AddressRepository repositoryCommon) {
    return new GetUserLocalBasicUseCase(repositoryCommon);
  }
}
