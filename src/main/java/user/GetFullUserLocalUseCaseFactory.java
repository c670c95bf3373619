/*
 * Gives Dagger full-user local use cases, each made from a repository that get requests from its
 * one provider at call time. Nothing is cached, so every get builds a new use case.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.GetFullUserLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetFullUserLocalUseCaseFactory implements Factory<GetFullUserLocalUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  public GetFullUserLocalUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public GetFullUserLocalUseCase get() {
    return newInstance(repositoryCommonProvider.get());
  }

  public static GetFullUserLocalUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider) {
    return new GetFullUserLocalUseCaseFactory(repositoryCommonProvider);
  }

  // Static builder for callers that already hold a repository and need no provider.
  public static GetFullUserLocalUseCase newInstance(AddressRepository repositoryCommon) {
    return new GetFullUserLocalUseCase(repositoryCommon);
  }
}
