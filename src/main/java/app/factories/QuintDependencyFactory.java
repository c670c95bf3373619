/*
 * Supplies ProductsByWordUseCase instances to Dagger from five providers: a search repository, a
 * seller local use case, a consumer use case, a country header use case and a country check use
 * case. The consumer dependency here is GetConsumerUseCase, not the local variant used for
 * autocomplete. Construction only stores the providers. Each get() reads all five once, in field
 * order, and passes them to newInstance, which builds the use case.
 */
package app.factories;

import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.IsChileCountryUseCase;
import app.inject.session.GetSellerLocalUseCase;
import app.search.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuintDependencyFactory implements Factory<ProductsByWordUseCase> {
  private final Provider<SearchRepository> firstProvider;

  private final Provider<GetSellerLocalUseCase> secondProvider;

  private final Provider<GetConsumerUseCase> thirdProvider;

  private final Provider<GetCountryHeaderUseCase> fourthProvider;

  private final Provider<IsChileCountryUseCase> fifthProvider;

  public QuintDependencyFactory(Provider<SearchRepository> firstProvider,
      Provider<GetSellerLocalUseCase> secondProvider, Provider<GetConsumerUseCase> thirdProvider,
      Provider<GetCountryHeaderUseCase> fourthProvider,
      Provider<IsChileCountryUseCase> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static QuintDependencyFactory create(Provider<SearchRepository> firstProvider,
      Provider<GetSellerLocalUseCase> secondProvider, Provider<GetConsumerUseCase> thirdProvider,
      Provider<GetCountryHeaderUseCase> fourthProvider,
      Provider<IsChileCountryUseCase> fifthProvider) {
    return new QuintDependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * The argument order matches the use case constructor: repository, seller, consumer, country
   * header, country check.
   */
  public static ProductsByWordUseCase newInstance(SearchRepository searchRepository,
      GetSellerLocalUseCase getSellerLocalUseCase, GetConsumerUseCase getConsumerUseCase,
      GetCountryHeaderUseCase getCountryHeaderUseCase,
      IsChileCountryUseCase isChileCountryUseCase) {
    return new ProductsByWordUseCase(searchRepository, getSellerLocalUseCase, getConsumerUseCase,
        getCountryHeaderUseCase, isChileCountryUseCase);
  }

  /**
   * Each call resolves all five providers again and returns a new use case; no instance is kept
   * between calls.
   */
  @Override
  public ProductsByWordUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
