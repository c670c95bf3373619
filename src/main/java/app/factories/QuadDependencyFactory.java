/*
 * Supplies ProductAutocompleteUseCase instances to Dagger from four providers: a search
 * repository, a seller local use case, a consumer local use case and a country check use case. The
 * constructor and create only keep the providers. get() asks each provider once per call, in field
 * order, and hands the values to newInstance, which builds a new use case. newInstance can also be
 * called with ready objects, which skips the providers.
 */
package app.factories;

import app.domain.GetConsumerLocalUseCase;
import app.domain.IsChileCountryUseCase;
import app.inject.session.GetSellerLocalUseCase;
import app.search.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuadDependencyFactory implements Factory<ProductAutocompleteUseCase> {
  private final Provider<SearchRepository> firstProvider;

  private final Provider<GetSellerLocalUseCase> secondProvider;

  private final Provider<GetConsumerLocalUseCase> thirdProvider;

  private final Provider<IsChileCountryUseCase> fourthProvider;

  public QuadDependencyFactory(Provider<SearchRepository> firstProvider,
      Provider<GetSellerLocalUseCase> secondProvider,
      Provider<GetConsumerLocalUseCase> thirdProvider,
      Provider<IsChileCountryUseCase> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static QuadDependencyFactory create(Provider<SearchRepository> firstProvider,
      Provider<GetSellerLocalUseCase> secondProvider,
      Provider<GetConsumerLocalUseCase> thirdProvider,
      Provider<IsChileCountryUseCase> fourthProvider) {
    return new QuadDependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Arguments reach the use case constructor in the same order they arrive here: repository,
   * seller, consumer, country check.
   */
  public static ProductAutocompleteUseCase newInstance(SearchRepository searchRepository,
      GetSellerLocalUseCase getSellerLocalUseCase, GetConsumerLocalUseCase getConsumerLocalUseCase,
      IsChileCountryUseCase isChileCountryUseCase) {
    return new ProductAutocompleteUseCase(searchRepository, getSellerLocalUseCase,
        getConsumerLocalUseCase, isChileCountryUseCase);
  }

  /**
   * Nothing is cached, so each call yields a separate use case.
   */
  @Override
  public ProductAutocompleteUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
