/*
 * Supplies ProductListProcessor objects from five providers. get() resolves each provider and
 * passes the values to newInstance, which calls the ProductListProcessor constructor. The
 * constructor only stores the providers, and create is a static equivalent of it.
 */
package app.di.providers2;

import android.content.Context;

import app.domain.GetCollectionUseCase;
import app.domain.GetPersonalizeOrFrequentProductsUseCase;
import app.domain.GetSimilarProductsUseCase;
import app.domain.ResetCachedInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<ProductListProcessor> {
  private final Provider<GetCollectionUseCase> getCollectionUseCaseProvider;

  private final Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider;

  private final Provider<GetPersonalizeOrFrequentProductsUseCase> getPersonalizeOrFrequentProductsUseCaseProvider;

  private final Provider<GetSimilarProductsUseCase> getSimilarProductsUseCaseProvider;

  private final Provider<Context> contextProvider;

  public ManagerFactory(Provider<GetCollectionUseCase> getCollectionUseCaseProvider,
      Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider,
      Provider<GetPersonalizeOrFrequentProductsUseCase> getPersonalizeOrFrequentProductsUseCaseProvider,
      Provider<GetSimilarProductsUseCase> getSimilarProductsUseCaseProvider,
      Provider<Context> contextProvider) {
    // Only references are stored here; no provider is called until get() runs.
    this.getCollectionUseCaseProvider = getCollectionUseCaseProvider;
    this.resetCachedInfoUseCaseProvider = resetCachedInfoUseCaseProvider;
    this.getPersonalizeOrFrequentProductsUseCaseProvider = getPersonalizeOrFrequentProductsUseCaseProvider;
    this.getSimilarProductsUseCaseProvider = getSimilarProductsUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  public static ManagerFactory create(Provider<GetCollectionUseCase> getCollectionUseCaseProvider,
      Provider<ResetCachedInfoUseCase> resetCachedInfoUseCaseProvider,
      Provider<GetPersonalizeOrFrequentProductsUseCase> getPersonalizeOrFrequentProductsUseCaseProvider,
      Provider<GetSimilarProductsUseCase> getSimilarProductsUseCaseProvider,
      Provider<Context> contextProvider) {
    return new ManagerFactory(getCollectionUseCaseProvider, resetCachedInfoUseCaseProvider, getPersonalizeOrFrequentProductsUseCaseProvider, getSimilarProductsUseCaseProvider, contextProvider);
  }

  public static ProductListProcessor newInstance(GetCollectionUseCase getCollectionUseCase,
      ResetCachedInfoUseCase resetCachedInfoUseCase,
      GetPersonalizeOrFrequentProductsUseCase getPersonalizeOrFrequentProductsUseCase,
      GetSimilarProductsUseCase getSimilarProductsUseCase, Context context) {
    // Context is the last argument here, unlike HomeProcessorFactory, where it comes first. The
    // order must follow the ProductListProcessor constructor.
    return new ProductListProcessor(getCollectionUseCase, resetCachedInfoUseCase, getPersonalizeOrFrequentProductsUseCase, getSimilarProductsUseCase, context);
  }

  @Override
  public ProductListProcessor get() {
    // The providers are resolved left to right on every call, so each get() returns a new
    // ProductListProcessor built from whatever objects the providers hand out at that moment.
    return newInstance(getCollectionUseCaseProvider.get(), resetCachedInfoUseCaseProvider.get(), getPersonalizeOrFrequentProductsUseCaseProvider.get(), getSimilarProductsUseCaseProvider.get(), contextProvider.get());
  }
}
