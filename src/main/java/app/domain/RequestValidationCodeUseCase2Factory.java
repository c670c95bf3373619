/*
 * Assembles RequestValidationCodeUseCase2 objects from an AddressRepository, a
 * GetAuthTokenUseCase, a GetConsumerUseCase and a GetCountryHeaderUseCase. It has the same four
 * dependencies, in the same order, as RequestValidationCodeUseCaseFactory, but it yields the
 * separate RequestValidationCodeUseCase2 type. The providers are only stored until get resolves
 * them and passes them to newInstance.
 */
package app.domain;

import app.data.repository.AddressRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestValidationCodeUseCase2Factory implements Factory<RequestValidationCodeUseCase2> {
  private final Provider<AddressRepository> appProvider;

  private final Provider<GetAuthTokenUseCase> authTokenProvider;

  private final Provider<GetConsumerUseCase> consumerProvider;

  private final Provider<GetCountryHeaderUseCase> countryHeaderProvider;

  /**
   * This parameter order is repeated in create, newInstance and the use case constructor, and all
   * of them must change together.
   */
  public RequestValidationCodeUseCase2Factory(Provider<AddressRepository> appProvider,
      Provider<GetAuthTokenUseCase> authTokenProvider, Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider) {
    this.appProvider = appProvider;
    this.authTokenProvider = authTokenProvider;
    this.consumerProvider = consumerProvider;
    this.countryHeaderProvider = countryHeaderProvider;
  }

  public static RequestValidationCodeUseCase2Factory create(Provider<AddressRepository> appProvider,
      Provider<GetAuthTokenUseCase> authTokenProvider, Provider<GetConsumerUseCase> consumerProvider,
      Provider<GetCountryHeaderUseCase> countryHeaderProvider) {
    return new RequestValidationCodeUseCase2Factory(appProvider, authTokenProvider, consumerProvider, countryHeaderProvider);
  }

  public static RequestValidationCodeUseCase2 newInstance(AddressRepository addressRepository,
      GetAuthTokenUseCase getAuthTokenUseCase, GetConsumerUseCase getConsumerUseCase,
      GetCountryHeaderUseCase getCountryHeaderUseCase) {
      return new RequestValidationCodeUseCase2(addressRepository, getAuthTokenUseCase, getConsumerUseCase, getCountryHeaderUseCase);
  }

  @Override
  public RequestValidationCodeUseCase2 get() {
    // All four providers are resolved left to right on every call, and a new use case is returned.
    return newInstance(appProvider.get(), authTokenProvider.get(), consumerProvider.get(), countryHeaderProvider.get());
  }
}
