/*
 * Produces a GetPrimeUseCase from an AddressRepository, a GetCountryHeaderUseCase and a
 * GetConsumerUseCase. It takes the same three inputs, in the same order, as the upselling factory
 * in this package. create() stores the providers, and get() resolves all three and passes them to
 * newInstance().
 */
package app.di.providers;

import dagger.internal.Factory;
import app.data.repository.AddressRepository;

import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import javax.inject.Provider;

public final class TripleDepsFactory implements Factory<GetPrimeUseCase> {
  private final Provider<AddressRepository> firstProvider;
  private final Provider<GetCountryHeaderUseCase> secondProvider;
  private final Provider<GetConsumerUseCase> thirdProvider;

  public TripleDepsFactory(Provider<AddressRepository> firstProvider,
      Provider<GetCountryHeaderUseCase> secondProvider, Provider<GetConsumerUseCase> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static TripleDepsFactory create(Provider<AddressRepository> firstProvider,
      Provider<GetCountryHeaderUseCase> secondProvider,
      Provider<GetConsumerUseCase> thirdProvider) {
    return new TripleDepsFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static GetPrimeUseCase newInstance(AddressRepository repository,
      GetCountryHeaderUseCase countryHeaderUseCase, GetConsumerUseCase consumerUseCase) {
    return new GetPrimeUseCase(repository, countryHeaderUseCase, consumerUseCase);
  }

  @Override
  public GetPrimeUseCase get() {
    // Nothing is cached: each call resolves every provider again and returns a fresh
    // GetPrimeUseCase.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
