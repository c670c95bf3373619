/*
 * Produces use cases that update a user together with terms and conditions, wired by Dagger from
 * five providers. Unlike the other factories here, its first dependency is a full-user local use
 * case, a type that GetFullUserLocalUseCaseFactory in this package can create. The repository,
 * country-header, common-data local and consumer dependencies follow it. get resolves all five on
 * every call and newInstance passes them on in that same order, so each get yields a new use case.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.GetFullUserLocalUseCase;
import app.user.UpdateUserWithTermsAndConditionsUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateUserWithTermsAndConditionsUseCaseFactory implements Factory<UpdateUserWithTermsAndConditionsUseCase> {
  // Listed first, matching the first parameter of the use case constructor.
  private final Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider;

  private final Provider<AddressRepository> repositoryCommonProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider;

  private final Provider<GetConsumerUseCase> consumerUseCaseProvider;

  // This parameter order is the one newInstance and the use case constructor expect; keep all
  // three in step when adding a dependency.
  public UpdateUserWithTermsAndConditionsUseCaseFactory(Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider,
      Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider) {
    this.getFullUserLocalUseCaseProvider = getFullUserLocalUseCaseProvider;
    this.repositoryCommonProvider = repositoryCommonProvider;
    this.countryHeaderUseCaseProvider = countryHeaderUseCaseProvider;
    this.sessionKeyLocalUseCaseProvider = sessionKeyLocalUseCaseProvider;
    this.consumerUseCaseProvider = consumerUseCaseProvider;
  }

  @Override
  public UpdateUserWithTermsAndConditionsUseCase get() {
    // Five provider lookups run per call, left to right; if one throws, the remaining ones are
    // skipped and nothing is built.
    return newInstance(getFullUserLocalUseCaseProvider.get(), repositoryCommonProvider.get(), countryHeaderUseCaseProvider.get(), sessionKeyLocalUseCaseProvider.get(), consumerUseCaseProvider.get());
  }

  public static UpdateUserWithTermsAndConditionsUseCaseFactory create(Provider<GetFullUserLocalUseCase> getFullUserLocalUseCaseProvider,
      Provider<AddressRepository> repositoryCommonProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> sessionKeyLocalUseCaseProvider,
      Provider<GetConsumerUseCase> consumerUseCaseProvider) {
    return new UpdateUserWithTermsAndConditionsUseCaseFactory(getFullUserLocalUseCaseProvider, repositoryCommonProvider, countryHeaderUseCaseProvider, sessionKeyLocalUseCaseProvider, consumerUseCaseProvider);
  }

  // Builds the use case from ready values without touching any provider.
  public static UpdateUserWithTermsAndConditionsUseCase newInstance(
      GetFullUserLocalUseCase getFullUserLocalUseCase, AddressRepository repositoryCommon,
      GetCountryHeaderUseCase countryHeaderUseCase,
      GetCommonDataLocalUseCase sessionKeyLocalUseCase, GetConsumerUseCase consumerUseCase) {
    return new UpdateUserWithTermsAndConditionsUseCase(getFullUserLocalUseCase, repositoryCommon, countryHeaderUseCase, sessionKeyLocalUseCase, consumerUseCase);
  }
}
