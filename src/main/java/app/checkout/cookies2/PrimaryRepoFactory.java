/*
 * Builds a GetCheckOutDomainCookiesUseCase for Dagger from a single AddressRepository. get pulls
 * the repository from its provider on each call and passes it to newInstance, which calls the
 * constructor. create is a static alias for the constructor.
 */
package app.checkout.cookies2;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.data.repository.AddressRepository;

public final class PrimaryRepoFactory implements Factory<GetCheckOutDomainCookiesUseCase> {
  private final Provider<AddressRepository> repositoryProvider;

  public PrimaryRepoFactory(Provider<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCheckOutDomainCookiesUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PrimaryRepoFactory create(Provider<AddressRepository> repositoryProvider) {
    return new PrimaryRepoFactory(repositoryProvider);
  }

  public static GetCheckOutDomainCookiesUseCase newInstance(AddressRepository repository) {
    return new GetCheckOutDomainCookiesUseCase(repository);
  }
}
