/*
 * Creates full-user use cases for Dagger from four dependencies: the repository, the
 * country-header use case, the common-data local use case and the consumer use case. The
 * constructor keeps the four providers, get pulls one value from each on every call, and
 * newInstance passes them straight to the use case constructor. No instance is kept, so two get
 * calls give two separate use cases; whether they share dependencies depends on how each provider
 * is scoped.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.GetFullUserUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetFullUserUseCaseFactory implements Factory<GetFullUserUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  public GetFullUserUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.sessionKeyLocalUseCaseProvider = sessionKeyLocalUseCaseProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
  }

  @Override
  public GetFullUserUseCase get() {
    return newInstance(repositoryCommonProvider.get(), countryHeaderUseCaseProvider.get(), sessionKeyLocalUseCaseProvider.get(), consumerUseCaseProvider.get());
  }

  // Static entry point that wraps the same four providers in a new factory; it does no lookups
  // itself.
  public static GetFullUserUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider) {
    return new GetFullUserUseCaseFactory(repositoryCommonProvider, countryHeaderUseCaseProvider, sessionKeyLocalUseCaseProvider, consumerUseCaseProvider);
  }

  // Lets callers or tests build the use case directly from ready values, bypassing the providers.
  public static GetFullUserUseCase newInstance(AddressRepository repositoryCommon,
      GetCountryHeaderUseCase countryHeaderUseCase,
      GetCommonDataLocalUseCase sessionKeyLocalUseCase, GetConsumerUseCase consumerUseCase) {
    return new GetFullUserUseCase(repositoryCommon, countryHeaderUseCase, sessionKeyLocalUseCase, consumerUseCase);
  }
}
