/*
 * Builds update-user use cases for Dagger from five dependencies: the repository, the
 * country-header use case, the common-data local use case, the consumer use case and a
 * fetch-string use case. The constructor keeps the five providers, get resolves each once per call
 * in that order, and newInstance forwards the values to the use case constructor unchanged. No
 * instance is cached, so every get returns a new use case.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.UpdateUserUseCase;
import app.domain.FetchStringUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateUserUseCaseFactory implements Factory<UpdateUserUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  // The fifth dependency, a fetch-string use case, is the one this factory adds beyond the four
  // shared with the other user factories in this package.
  private final Provider<FetchStringUseCase> authTokenLocalUseCaseProvider;

  public UpdateUserUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<FetchStringUseCase> authTokenLocalUseCaseProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.sessionKeyLocalUseCaseProvider = sessionKeyLocalUseCaseProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
    this.authTokenLocalUseCaseProvider = authTokenLocalUseCaseProvider;
  }

  @Override
  public UpdateUserUseCase get() {
    // Each parameter type is distinct, so listing the lookups in a different order would fail to
    // compile instead of swapping values.
    return newInstance(repositoryCommonProvider.get(), countryHeaderUseCaseProvider.get(), sessionKeyLocalUseCaseProvider.get(), consumerUseCaseProvider.get(), authTokenLocalUseCaseProvider.get());
  }

  public static UpdateUserUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider,
      Provider<FetchStringUseCase> authTokenLocalUseCaseProvider) {
    return new UpdateUserUseCaseFactory(repositoryCommonProvider, countryHeaderUseCaseProvider, sessionKeyLocalUseCaseProvider, consumerUseCaseProvider, authTokenLocalUseCaseProvider);
  }

  // Direct construction path for callers that already hold all five dependencies.
  public static UpdateUserUseCase newInstance(AddressRepository repositoryCommon,
      GetCountryHeaderUseCase countryHeaderUseCase,
      GetCommonDataLocalUseCase sessionKeyLocalUseCase,
      GetConsumerUseCase consumerUseCase,
      FetchStringUseCase authTokenLocalUseCase) {
    return new UpdateUserUseCase(repositoryCommon, countryHeaderUseCase, sessionKeyLocalUseCase, consumerUseCase, authTokenLocalUseCase);
  }
}
