/*
 * Builds the search data path: the history and remote repositories are combined into a DualSource,
 * which ProductSearchRepositoryImpl wraps and hands out as SearchRepository.
 */
package app.di9

import search.repository.ProductSearchRepositoryImpl
import app.search.repository.SearchRepository
import app.search.repository2.ProductSearchRepository
import app.search.repository2.SearchHistoryRepository
import app.sync.DualSource
import dagger.Module
import dagger.Provides

@Module
class DataModule {

    @Provides
    fun provideDataSource(
        cache: SearchHistoryRepository,
        remote: ProductSearchRepository
    ): DualSource {
        return DualSource(cache, remote)
    }

    @Provides
    fun provideRepository(factory: DualSource): SearchRepository {
        return ProductSearchRepositoryImpl(factory)
    }

}
