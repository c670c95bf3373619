/*
 * Builds a DualSource by passing a SearchHistoryRepository and a ProductSearchRepository to
 * DataModule.provideDataSource, with the module held directly. Each get() fetches both
 * repositories, first then second, and null-checks the module's result. In SearchComponent this
 * factory is wrapped in DoubleCheck, so there the DualSource is made once per component and shared
 * through AuthSessionFactory.
 */
package app.di9;

import app.search.repository2.ProductSearchRepository;
import app.search.repository2.SearchHistoryRepository;
import app.sync.DualSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryProviderFactory implements Factory<DualSource> {
  private final DataModule component;

  /**
   * This is the repository2 SearchHistoryRepository. app.search.history has a different type with
   * the same simple name, and SearchComponent bridges the two with a raw cast.
   */
  private final Provider<SearchHistoryRepository> firstProvider;

  private final Provider<ProductSearchRepository> secondProvider;

  public RepositoryProviderFactory(DataModule component,
      Provider<SearchHistoryRepository> firstProvider,
      Provider<ProductSearchRepository> secondProvider) {
    this.component = component;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static RepositoryProviderFactory create(DataModule component,
      Provider<SearchHistoryRepository> firstProvider,
      Provider<ProductSearchRepository> secondProvider) {
    return new RepositoryProviderFactory(component, firstProvider, secondProvider);
  }

  public static DualSource provideRepository(DataModule instance,
      SearchHistoryRepository first, ProductSearchRepository second) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataSource(first, second));
  }

  @Override
  public DualSource get() {
    return provideRepository(component, firstProvider.get(), secondProvider.get());
  }
}
