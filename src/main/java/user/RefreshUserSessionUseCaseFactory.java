/*
 * Builds refresh-user-session use cases for Dagger. It holds providers for the repository, the
 * country-header use case, the common-data local use case and the consumer use case, and get
 * resolves all four on each call before handing them to newInstance. The result is a new use case
 * every time; whether its dependencies are shared between calls depends on the providers, not on
 * this class.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.RefreshUserSessionUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RefreshUserSessionUseCaseFactory implements Factory<RefreshUserSessionUseCase> {
  // The four provider fields are final and set once in the constructor, so a factory always
  // resolves from the same providers.
  private final Provider<AddressRepository> repositoryCommonProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  public RefreshUserSessionUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.sessionKeyLocalUseCaseProvider = sessionKeyLocalUseCaseProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
  }

  @Override
  public RefreshUserSessionUseCase get() {
    // The providers are called left to right, so if an earlier lookup throws, the later ones are
    // skipped and no use case is built.
    return newInstance(repositoryCommonProvider.get(), countryHeaderUseCaseProvider.get(), sessionKeyLocalUseCaseProvider.get(), consumerUseCaseProvider.get());
  }

  public static RefreshUserSessionUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider) {
    return new RefreshUserSessionUseCaseFactory(repositoryCommonProvider, countryHeaderUseCaseProvider, sessionKeyLocalUseCaseProvider, consumerUseCaseProvider);
  }

  public static RefreshUserSessionUseCase newInstance(AddressRepository repositoryCommon,
      GetCountryHeaderUseCase countryHeaderUseCase,
      GetCommonDataLocalUseCase sessionKeyLocalUseCase, GetConsumerUseCase consumerUseCase) {
    return new RefreshUserSessionUseCase(repositoryCommon, countryHeaderUseCase, sessionKeyLocalUseCase, consumerUseCase);
  }
}
