/*
 * Builds GetProductsPaginationUseCase from five providers: the category service, the consumer use
 * case, the local seller use case, the country-header use case and an IsChileCountryUseCase. The
 * providers are held from construction. Each get() pulls one value from every provider and passes
 * them, in that order, to a new use case; newInstance() does the same step for callers that
 * already hold the values.
 */
package categories.domain;

import app.categories.repository.CategoryService;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.IsChileCountryUseCase;
import app.inject.session.GetSellerLocalUseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a GetProductsPaginationUseCase from its providers on every get().
 */
public final class GetProductsPaginationUseCaseFactory implements Factory<GetProductsPaginationUseCase> {
  private final Provider<CategoryService> repositoryProvider;
  private final Provider<GetConsumerUseCase> getConsumerUseCaseProvider;
  private final Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider;
  private final Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;
  /**
   * This provider, shouldShowWithoutStockProductsProvider, supplies an IsChileCountryUseCase and
   * feeds the use case's fifth parameter, named shouldShowWithoutStockProducts in newInstance.
   */
  private final Provider<IsChileCountryUseCase> shouldShowWithoutStockProductsProvider;

  /**
   * All five parameters are positional, so any reordering must be repeated in create(),
   * newInstance() and get(), since each passes them on in this order.
   */
  public GetProductsPaginationUseCaseFactory(Provider<CategoryService> repositoryProvider, Provider<GetConsumerUseCase> getConsumerUseCaseProvider, Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider, Provider<IsChileCountryUseCase> shouldShowWithoutStockProductsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getConsumerUseCaseProvider = getConsumerUseCaseProvider;
    this.getSellerLocalUseCaseProvider = getSellerLocalUseCaseProvider;
    this.getCountryHeaderUseCaseProvider = getCountryHeaderUseCaseProvider;
    this.shouldShowWithoutStockProductsProvider = shouldShowWithoutStockProductsProvider;
  }

  public static GetProductsPaginationUseCaseFactory create(Provider<CategoryService> repositoryProvider, Provider<GetConsumerUseCase> getConsumerUseCaseProvider, Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider, Provider<IsChileCountryUseCase> shouldShowWithoutStockProductsProvider) {
    return new GetProductsPaginationUseCaseFactory(repositoryProvider, getConsumerUseCaseProvider, getSellerLocalUseCaseProvider, getCountryHeaderUseCaseProvider, shouldShowWithoutStockProductsProvider);
  }

  public static GetProductsPaginationUseCase newInstance(CategoryService repository, GetConsumerUseCase getConsumerUseCase, GetSellerLocalUseCase getSellerLocalUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase, IsChileCountryUseCase shouldShowWithoutStockProducts) {
    return new GetProductsPaginationUseCase(repository, getConsumerUseCase, getSellerLocalUseCase, getCountryHeaderUseCase, shouldShowWithoutStockProducts);
  }

  @Override
  public GetProductsPaginationUseCase get() {
    // Each get() makes five provider calls, evaluated left to right, so changing the scope of any
    // provider changes whether use cases share that dependency.
    return newInstance(repositoryProvider.get(), getConsumerUseCaseProvider.get(), getSellerLocalUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), shouldShowWithoutStockProductsProvider.get());
  }
}
