/*
 * Supplies CollectionOrCategoryUseCase instances by resolving a GetCollectionUseCase and a
 * GetCategoryUseCase from two providers and passing them, in that order, to the constructor. The
 * constructor and create only keep the providers, so nothing is resolved until get runs. Both
 * dependencies are the types built by GetCollectionUseCaseFactory and GetCategoryUseCaseFactory.
 */
package app.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CollectionOrCategoryUseCaseFactory implements Factory<CollectionOrCategoryUseCase> {
  private final Provider<GetCollectionUseCase> collectionProvider;

  private final Provider<GetCategoryUseCase> categoryProvider;

  public CollectionOrCategoryUseCaseFactory(Provider<GetCollectionUseCase> collectionProvider,
      Provider<GetCategoryUseCase> categoryProvider) {
    this.collectionProvider = collectionProvider;
    this.categoryProvider = categoryProvider;
  }

  public static CollectionOrCategoryUseCaseFactory create(Provider<GetCollectionUseCase> collectionProvider,
      Provider<GetCategoryUseCase> categoryProvider) {
    return new CollectionOrCategoryUseCaseFactory(collectionProvider, categoryProvider);
  }

  public static CollectionOrCategoryUseCase newInstance(GetCollectionUseCase getCollectionUseCase,
      GetCategoryUseCase getCategoryUseCase) {
      return new CollectionOrCategoryUseCase(getCollectionUseCase, getCategoryUseCase);
  }

  @Override
  public CollectionOrCategoryUseCase get() {
    // The collection provider is resolved before the category provider, and each call returns a
    // newly constructed use case.
    return newInstance(collectionProvider.get(), categoryProvider.get());
  }
}
